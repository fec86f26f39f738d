/*
 * Binds the view_custom_preview_video layout, whose seven required children include a
 * JZPreviewVideoPlayer, and holds them with the root FrameLayout in final fields. Both inflate
 * overloads pass the inflated root to bind. Bind either finds every child and calls the private
 * constructor, or throws at the first id it cannot find. No returned instance has a null field.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZPreviewVideoPlayer;
import cn.dorvavia.R;

public final class ViewCustomPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMediaController;

  @NonNull
  public final ImageView ivVcpvVolumeWithController;

  @NonNull
  public final JZPreviewVideoPlayer jzvdVideoView;

  @NonNull
  public final ImageView vcpvIvFullScreen;

  @NonNull
  public final ImageView vcpvIvPlayOrPause;

  @NonNull
  public final SeekBar vcpvSeekbar;

  @NonNull
  public final TextView vcpvTvDuration;

  /**
   * Private, so instances are built only by bind after every child has been checked for null.
   */
  private ViewCustomPreviewVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMediaController, @NonNull ImageView ivVcpvVolumeWithController,
      @NonNull JZPreviewVideoPlayer jzvdVideoView, @NonNull ImageView vcpvIvFullScreen,
      @NonNull ImageView vcpvIvPlayOrPause, @NonNull SeekBar vcpvSeekbar,
      @NonNull TextView vcpvTvDuration) {
    this.rootView = rootView;
    this.flMediaController = flMediaController;
    this.ivVcpvVolumeWithController = ivVcpvVolumeWithController;
    this.jzvdVideoView = jzvdVideoView;
    this.vcpvIvFullScreen = vcpvIvFullScreen;
    this.vcpvIvPlayOrPause = vcpvIvPlayOrPause;
    this.vcpvSeekbar = vcpvSeekbar;
    this.vcpvTvDuration = vcpvTvDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root comes back unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the call returns the layout root, which bind needs;
    // inflating with attach set to true would return parent instead. The parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.view_custom_preview_video, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomPreviewVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this block to the throw below. id then names the failed
    // child, because it is set just before each lookup.
    missingId: {
      id = R.id.fl_media_controller;
      FrameLayout flMediaController = ViewBindings.findChildViewById(rootView, id);
      if (flMediaController == null) {
        break missingId;
      }

      id = R.id.iv_vcpv_volume_with_controller;
      ImageView ivVcpvVolumeWithController = ViewBindings.findChildViewById(rootView, id);
      if (ivVcpvVolumeWithController == null) {
        break missingId;
      }

      id = R.id.jzvd_videoView;
      JZPreviewVideoPlayer jzvdVideoView = ViewBindings.findChildViewById(rootView, id);
      if (jzvdVideoView == null) {
        break missingId;
      }

      id = R.id.vcpv_iv_full_screen;
      ImageView vcpvIvFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (vcpvIvFullScreen == null) {
        break missingId;
      }

      id = R.id.vcpv_iv_play_or_pause;
      ImageView vcpvIvPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (vcpvIvPlayOrPause == null) {
        break missingId;
      }

      id = R.id.vcpv_seekbar;
      SeekBar vcpvSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (vcpvSeekbar == null) {
        break missingId;
      }

      id = R.id.vcpv_tv_duration;
      TextView vcpvTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (vcpvTvDuration == null) {
        break missingId;
      }

      // Casting the root comes last, so a root that is not a FrameLayout throws ClassCastException
      // only after all seven children have been found.
      return new ViewCustomPreviewVideoBinding((FrameLayout) rootView, flMediaController,
          ivVcpvVolumeWithController, jzvdVideoView, vcpvIvFullScreen, vcpvIvPlayOrPause,
          vcpvSeekbar, vcpvTvDuration);
    }
    // Example: if jzvd_videoView is absent, id stops at R.id.jzvd_videoView and the exception
    // message names that resource. The four lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
