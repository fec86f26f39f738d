/*
 * Binds the live_user_tracks_view_full_screen layout. inflate builds a ConstraintLayout tree, and
 * bind looks up eight children by id: two Guidelines, an ImageView, a TextView, and two
 * QNSurfaceView instances, each with its FrameLayout parent. If a lookup fails, bind throws a
 * NullPointerException naming the first missing id. The root itself fills both rootView and
 * rtcVideoView, so those two fields refer to the same ConstraintLayout. Every field is final and
 * assigned once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.qiniu.droid.rtc.QNSurfaceView;

public final class LiveUserTracksViewFullScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView microphoneStateView;

  @NonNull
  public final TextView qnAudioView;

  @NonNull
  public final QNSurfaceView qnSurfaceViewLarge;

  @NonNull
  public final FrameLayout qnSurfaceViewLargeParent;

  @NonNull
  public final QNSurfaceView qnSurfaceViewSmall;

  @NonNull
  public final FrameLayout qnSurfaceViewSmallParent;

  /**
   * Same object as rootView. bind takes it from the root rather than finding it by id, so no id is
   * checked for it.
   */
  @NonNull
  public final ConstraintLayout rtcVideoView;

  /**
   * Private, so bind is the only way to obtain an instance, and only once every child lookup has
   * succeeded.
   */
  private LiveUserTracksViewFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineVertical,
      @NonNull ImageView microphoneStateView, @NonNull TextView qnAudioView,
      @NonNull QNSurfaceView qnSurfaceViewLarge,
      @NonNull FrameLayout qnSurfaceViewLargeParent, @NonNull QNSurfaceView qnSurfaceViewSmall,
      @NonNull FrameLayout qnSurfaceViewSmallParent, @NonNull ConstraintLayout rtcVideoView) {
    this.rootView = rootView;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.microphoneStateView = microphoneStateView;
    this.qnAudioView = qnAudioView;
    this.qnSurfaceViewLarge = qnSurfaceViewLarge;
    this.qnSurfaceViewLargeParent = qnSurfaceViewLargeParent;
    this.qnSurfaceViewSmall = qnSurfaceViewSmall;
    this.qnSurfaceViewSmallParent = qnSurfaceViewSmallParent;
    this.rtcVideoView = rtcVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveUserTracksViewFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveUserTracksViewFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; it is not attached yet.
    View root = inflater.inflate(R.layout.live_user_tracks_view_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveUserTracksViewFullScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks to the throw with id left at the failing id. Order
    // decides what is reported, so if both surface views are missing, qn_surface_view_large is
    // named.
    missingId: {
      id = R.ResourceIds.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.ResourceIds.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.ResourceIds.microphone_state_view;
      ImageView microphoneStateView = ViewBindings.findChildViewById(rootView, id);
      if (microphoneStateView == null) {
        break missingId;
      }

      id = R.ResourceIds.qn_audio_view;
      TextView qnAudioView = ViewBindings.findChildViewById(rootView, id);
      if (qnAudioView == null) {
        break missingId;
      }

      id = R.ResourceIds.qn_surface_view_large;
      QNSurfaceView qnSurfaceViewLarge = ViewBindings.findChildViewById(rootView, id);
      if (qnSurfaceViewLarge == null) {
        break missingId;
      }

      id = R.ResourceIds.qn_surface_view_large_parent;
      FrameLayout qnSurfaceViewLargeParent = ViewBindings.findChildViewById(rootView, id);
      if (qnSurfaceViewLargeParent == null) {
        break missingId;
      }

      // The small surface view and its parent are checked separately from the large pair, so
      // either one can be reported missing on its own.
      id = R.ResourceIds.qn_surface_view_small;
      QNSurfaceView qnSurfaceViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (qnSurfaceViewSmall == null) {
        break missingId;
      }

      id = R.ResourceIds.qn_surface_view_small_parent;
      FrameLayout qnSurfaceViewSmallParent = ViewBindings.findChildViewById(rootView, id);
      if (qnSurfaceViewSmallParent == null) {
        break missingId;
      }

      // rtcVideoView is the root itself. No lookup is done, so it cannot reach the missing-id
      // path. A root of another type fails this cast with ClassCastException instead.
      ConstraintLayout rtcVideoView = (ConstraintLayout) rootView;

      // The first and last arguments are the same root object.
      return new LiveUserTracksViewFullScreenBinding((ConstraintLayout) rootView,
          guidelineHorizontal, guidelineVertical, microphoneStateView, qnAudioView,
          qnSurfaceViewLarge, qnSurfaceViewLargeParent, qnSurfaceViewSmall, qnSurfaceViewSmallParent,
          rtcVideoView);
    }
    // getResourceName expands id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
