/*
 * Binds the live-permission dialog layout to one object: a close icon, camera and microphone
 * LivePermissionView rows, a title, a subtitle and two divider views under a ConstraintLayout.
 * inflate produces the view tree for bind, which resolves seven ids in a fixed order. It throws on
 * the first id that is absent and otherwise passes all views to the private constructor.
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

import com.dormevio.zhiyue.android.view.activity.live2.view.LivePermissionView;

public final class DialogLivePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * This is a custom view type from the app's live2 package, so the layout must declare this id on
   * a LivePermissionView or a subclass of it.
   */
  @NonNull
  public final LivePermissionView lpvPermissionCamera;

  @NonNull
  public final LivePermissionView lpvPermissionMic;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDividerCamera;

  @NonNull
  public final View viewDividerMic;

  private DialogLivePermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LivePermissionView lpvPermissionCamera,
      @NonNull LivePermissionView lpvPermissionMic, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View viewDividerCamera, @NonNull View viewDividerMic) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lpvPermissionCamera = lpvPermissionCamera;
    this.lpvPermissionMic = lpvPermissionMic;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewDividerCamera = viewDividerCamera;
    this.viewDividerMic = viewDividerMic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lpv_permission_camera;
      // The lookup's type follows the assignment, so a view of another class under this id throws
      // ClassCastException rather than returning null.
      LivePermissionView lpvPermissionCamera = ViewBindings.findChildViewById(rootView, id);
      if (lpvPermissionCamera == null) {
        break missingId;
      }

      id = R.id.lpv_permission_mic;
      LivePermissionView lpvPermissionMic = ViewBindings.findChildViewById(rootView, id);
      if (lpvPermissionMic == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // This is the only id in this lookup chain read from io.rong.imkit.R rather than the app's R
      // class.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_camera;
      // Typed as plain View, so any kind of view under this id satisfies the lookup; only its
      // absence fails.
      View viewDividerCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerCamera == null) {
        break missingId;
      }

      id = R.id.view_divider_mic;
      View viewDividerMic = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerMic == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must still be a ConstraintLayout
      // for this cast.
      return new DialogLivePermissionBinding((ConstraintLayout) rootView, ivClose,
          lpvPermissionCamera, lpvPermissionMic, tvSubTitle, tvTitle, viewDividerCamera,
          viewDividerMic);
    }
    // If view_divider_mic alone is missing, the six earlier lookups pass and the message names
    // that last id in package:id/view_divider_mic form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
