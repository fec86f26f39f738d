/*
 * Wraps an inflated track_remote_view layout and gives typed references to its views, so callers
 * avoid repeated lookups. Both inflate overloads lead into bind. bind finds each required child
 * under the root, casts the root to FrameLayout, and builds the binding only after every child is
 * found. A missing child ends in a NullPointerException that names its resource.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.qiniu.droid.rtc.QNSurfaceView;

public final class TrackRemoteViewBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; rtcVideoView refers to this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView microphoneStateView;

  @NonNull
  public final TextView qnAudioView;

  @NonNull
  public final QNSurfaceView qnCameraSurfaceView;

  @NonNull
  public final QNSurfaceView qnScreenSurfaceView;

  @NonNull
  public final FrameLayout rtcCameraView;

  @NonNull
  public final FrameLayout rtcScreenView;

  /**
   * Not a child lookup: bind assigns the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rtcVideoView;

  private TrackRemoteViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView microphoneStateView, @NonNull TextView qnAudioView,
      @NonNull QNSurfaceView qnCameraSurfaceView, @NonNull QNSurfaceView qnScreenSurfaceView,
      @NonNull FrameLayout rtcCameraView, @NonNull FrameLayout rtcScreenView,
      @NonNull FrameLayout rtcVideoView) {
    this.rootView = rootView;
    this.microphoneStateView = microphoneStateView;
    this.qnAudioView = qnAudioView;
    this.qnCameraSurfaceView = qnCameraSurfaceView;
    this.qnScreenSurfaceView = qnScreenSurfaceView;
    this.rtcCameraView = rtcCameraView;
    this.rtcScreenView = rtcScreenView;
    this.rtcVideoView = rtcVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackRemoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout_ attributes
    // against, so they are ignored and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackRemoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is done by addView below, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.track_remote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to parent before bind runs, so a layout missing a child is already
    // attached when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static TrackRemoteViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.microphone_state_view;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when nothing matches.
      ImageView microphoneStateView = ViewBindings.findChildViewById(rootView, id);
      if (microphoneStateView == null) {
        break missingId;
      }

      id = R.id.qn_audio_view;
      TextView qnAudioView = ViewBindings.findChildViewById(rootView, id);
      if (qnAudioView == null) {
        break missingId;
      }

      id = R.id.qn_camera_surface_view;
      QNSurfaceView qnCameraSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (qnCameraSurfaceView == null) {
        break missingId;
      }

      id = R.id.qn_screen_surface_view;
      QNSurfaceView qnScreenSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (qnScreenSurfaceView == null) {
        break missingId;
      }

      id = R.id.rtc_camera_view;
      FrameLayout rtcCameraView = ViewBindings.findChildViewById(rootView, id);
      if (rtcCameraView == null) {
        break missingId;
      }

      id = R.id.rtc_screen_view;
      FrameLayout rtcScreenView = ViewBindings.findChildViewById(rootView, id);
      if (rtcScreenView == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a missing child is reported before a root of
      // the wrong type can throw ClassCastException.
      FrameLayout rtcVideoView = (FrameLayout) rootView;

      return new TrackRemoteViewBinding((FrameLayout) rootView, microphoneStateView, qnAudioView,
          qnCameraSurfaceView, qnScreenSurfaceView, rtcCameraView, rtcScreenView, rtcVideoView);
    }
    // id still holds the lookup that failed. For example, it is qn_camera_surface_view when the
    // first two were found, and getResourceName expands it to package:id/qn_camera_surface_view
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
