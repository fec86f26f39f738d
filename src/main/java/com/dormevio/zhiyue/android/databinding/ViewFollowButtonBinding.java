/*
 * Binds the view_follow_button layout, whose root is a RelativeLayout. Bind finds two ImageViews,
 * a TextView and a LinearLayout by id. The root itself is exposed a second time as rlVfbRoot.
 * Inflating always goes through bind, which either fills every field or throws for the first child
 * it cannot find.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class ViewFollowButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVfbImage;

  @NonNull
  public final ImageView ivVfbLoading;

  @NonNull
  public final TextView ivVfbText;

  @NonNull
  public final LinearLayout llButton;

  /**
   * The same object as rootView, since bind fills it by casting the root instead of searching for
   * it.
   */
  @NonNull
  public final RelativeLayout rlVfbRoot;

  /**
   * Private, so only bind creates instances, after checking each looked-up child for null.
   */
  private ViewFollowButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivVfbImage,
      @NonNull ImageView ivVfbLoading, @NonNull TextView ivVfbText,
      @NonNull LinearLayout llButton, @NonNull RelativeLayout rlVfbRoot) {
    this.rootView = rootView;
    this.ivVfbImage = ivVfbImage;
    this.ivVfbLoading = ivVfbLoading;
    this.ivVfbText = ivVfbText;
    this.llButton = llButton;
    this.rlVfbRoot = rlVfbRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFollowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFollowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the return value is the inflated root and not the parent; the
    // parent, if given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.view_follow_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFollowButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Only the four children below are searched for; a break jumps to the throw with id naming the
    // one that was absent.
    missingId: {
      id = R.id.iv_vfb_image;
      ImageView ivVfbImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVfbImage == null) {
        break missingId;
      }

      id = R.id.iv_vfb_loading;
      ImageView ivVfbLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivVfbLoading == null) {
        break missingId;
      }

      id = R.id.iv_vfb_text;
      TextView ivVfbText = ViewBindings.findChildViewById(rootView, id);
      if (ivVfbText == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      // The root carries the rl_vfb_root role itself, so no lookup is needed. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rlVfbRoot = (RelativeLayout) rootView;

      return new ViewFollowButtonBinding((RelativeLayout) rootView, ivVfbImage, ivVfbLoading,
          ivVfbText, llButton, rlVfbRoot);
    }
    // Example: with ll_button absent, id ends as R.id.ll_button, and the exception message carries
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
