/*
 * Binds the live permission view: a ConstraintLayout root that also serves as clGrantPermission,
 * plus an ImageView and a TextView found below it. inflate creates the tree, and bind either
 * builds the holder or throws, naming the first missing child id. Because the root fills two
 * roles, getRoot() and clGrantPermission hold the same object.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class LayoutLivePermissionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGrantPermission;

  @NonNull
  public final ImageView ivGrantPermission;

  @NonNull
  public final TextView tvGrantPermission;

  /**
   * Receives the root twice, once as rootView and once as clGrantPermission.
   */
  private LayoutLivePermissionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGrantPermission, @NonNull ImageView ivGrantPermission,
      @NonNull TextView tvGrantPermission) {
    this.rootView = rootView;
    this.clGrantPermission = clGrantPermission;
    this.ivGrantPermission = ivGrantPermission;
    this.tvGrantPermission = tvGrantPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivePermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivePermissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value as the new root. With attachToParent true, a
    // non-null parent is required.
    View root = inflater.inflate(R.layout.layout_live_permission_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivePermissionViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // clGrantPermission needs no lookup because it is the root. This cast runs before any
      // search, so a root of another type throws ClassCastException even if both children exist.
      ConstraintLayout clGrantPermission = (ConstraintLayout) rootView;

      id = R.id.iv_grant_permission;
      ImageView ivGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivGrantPermission == null) {
        break missingId;
      }

      id = R.id.tv_grant_permission;
      TextView tvGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvGrantPermission == null) {
        break missingId;
      }

      return new LayoutLivePermissionViewBinding((ConstraintLayout) rootView, clGrantPermission,
          ivGrantPermission, tvGrantPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
