/*
 * Binds the view_custom_pl_video layout by inflating it or by taking a root that is already
 * inflated, then finding its ten required child views by id and holding them, with the root
 * FrameLayout, in final fields. Both inflate overloads end in bind, and bind is the only caller of
 * the private constructor. A returned instance therefore always has every field set, and bind
 * throws instead of returning a partly filled object.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.pili.pldroid.player.widget.PLVideoView;

public final class ViewCustomPlVideoBinding implements ViewBinding {
  /**
   * Root of the layout, handed out only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMediaController;

  @NonNull
  public final ImageView ivVcpvPlay;

  @NonNull
  public final ImageView ivVcpvThumb;

  @NonNull
  public final ImageView ivVcpvVolumeWithController;

  /**
   * Its id is read from io.rong.imkit.R rather than the app's own R class, so bind looks it up
   * through that other class's constant.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PLVideoView plVideoView;

  @NonNull
  public final ImageView vcpvIvFullScreen;

  @NonNull
  public final ImageView vcpvIvPlayOrPause;

  @NonNull
  public final SeekBar vcpvSeekbar;

  @NonNull
  public final TextView vcpvTvDuration;

  /**
   * Private, so every instance comes from bind, which passes in children that are already found
   * and non-null, in field order.
   */
  private ViewCustomPlVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMediaController, @NonNull ImageView ivVcpvPlay,
      @NonNull ImageView ivVcpvThumb, @NonNull ImageView ivVcpvVolumeWithController,
      @NonNull ProgressBar loading, @NonNull PLVideoView plVideoView,
      @NonNull ImageView vcpvIvFullScreen, @NonNull ImageView vcpvIvPlayOrPause,
      @NonNull SeekBar vcpvSeekbar, @NonNull TextView vcpvTvDuration) {
    this.rootView = rootView;
    this.flMediaController = flMediaController;
    this.ivVcpvPlay = ivVcpvPlay;
    this.ivVcpvThumb = ivVcpvThumb;
    this.ivVcpvVolumeWithController = ivVcpvVolumeWithController;
    this.loading = loading;
    this.plVideoView = plVideoView;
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

  /**
   * Inflates with no parent, so the root is not attached to anything and gets no container-built
   * layout params.
   */
  @NonNull
  public static ViewCustomPlVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomPlVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build LayoutParams for the root. Attaching is a
    // separate step because inflating with attach set to true returns the parent instead of the
    // layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.view_custom_pl_video, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomPlVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A break from this block skips the return and falls through to the throw, with id still
    // holding the last id that was tried.
    missingId: {
      id = R.id.fl_media_controller;
      FrameLayout flMediaController = ViewBindings.findChildViewById(rootView, id);
      if (flMediaController == null) {
        break missingId;
      }

      id = R.id.iv_vcpv_play;
      ImageView ivVcpvPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVcpvPlay == null) {
        break missingId;
      }

      id = R.id.iv_vcpv_thumb;
      ImageView ivVcpvThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivVcpvThumb == null) {
        break missingId;
      }

      id = R.id.iv_vcpv_volume_with_controller;
      ImageView ivVcpvVolumeWithController = ViewBindings.findChildViewById(rootView, id);
      if (ivVcpvVolumeWithController == null) {
        break missingId;
      }

      id = io.rong.imkit.R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pl_videoView;
      PLVideoView plVideoView = ViewBindings.findChildViewById(rootView, id);
      if (plVideoView == null) {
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

      // The root is cast only after all ten children are found. A root that is not a FrameLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ViewCustomPlVideoBinding((FrameLayout) rootView, flMediaController, ivVcpvPlay,
          ivVcpvThumb, ivVcpvVolumeWithController, loading, plVideoView, vcpvIvFullScreen,
          vcpvIvPlayOrPause, vcpvSeekbar, vcpvTvDuration);
    }
    // Example: if iv_vcpv_thumb is absent, the search stops at the third step with id equal to
    // R.id.iv_vcpv_thumb, and the message ends with that id's full resource name; the seven
    // children after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
