/*
 * Binds the refresh header: a FrameLayout root holding a GifImageView, givRefreshing, and an
 * ImageView, ivPullDown. inflate creates the tree and hands it to bind. bind needs both children
 * before creating the holder, and otherwise throws with the missing view's resource name. This
 * class does not change the visibility of either view.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutLiveRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView givRefreshing;

  @NonNull
  public final ImageView ivPullDown;

  private LayoutLiveRefreshHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull GifImageView givRefreshing, @NonNull ImageView ivPullDown) {
    this.rootView = rootView;
    this.givRefreshing = givRefreshing;
    this.ivPullDown = ivPullDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the header root rather than the parent, which bind requires. With
    // attachToParent true, a non-null parent is needed.
    View root = inflater.inflate(R.layout.layout_live_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRefreshHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // giv_refreshing is looked up first, so it is the name reported when both views are missing.
    missingId: {
      id = R.id.giv_refreshing;
      GifImageView givRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (givRefreshing == null) {
        break missingId;
      }

      id = R.id.iv_pull_down;
      ImageView ivPullDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPullDown == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new LayoutLiveRefreshHeaderBinding((FrameLayout) rootView, givRefreshing, ivPullDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
