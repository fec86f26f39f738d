/*
 * Binds the user_tracks_view layout: a ConstraintLayout root with two guidelines, a header image,
 * microphone state views, an audio text, large and small QNSurfaceViews with their FrameLayout
 * holders, a description container, and name and work texts. Both inflate overloads route into
 * bind. bind looks up fourteen children in a fixed order and casts the root, which is also exposed
 * as rtcVideoView. A binding is produced only when the whole set is found; the first missing child
 * aborts with a NullPointerException naming it.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.qiniu.droid.rtc.QNSurfaceView;

public final class UserTracksViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are views too, so they are looked up and must exist like any other child.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final FrameLayout microphoneKitout;

  @NonNull
  public final ImageView microphoneStateView;

  @NonNull
  public final FrameLayout microphoneStateViewContainer;

  @NonNull
  public final TextView qnAudioView;

  /**
   * The large and small surface views and their FrameLayout holders are looked up separately, and
   * all four must be present.
   */
  @NonNull
  public final QNSurfaceView qnSurfaceViewLarge;

  @NonNull
  public final FrameLayout qnSurfaceViewLargeParent;

  @NonNull
  public final QNSurfaceView qnSurfaceViewSmall;

  @NonNull
  public final FrameLayout qnSurfaceViewSmallParent;

  /**
   * The root itself, assigned by a cast in bind; identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rtcVideoView;

  @NonNull
  public final LinearLayout userDesc;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userWork;

  /**
   * Private, so only bind creates an instance, and only after all fourteen lookups pass.
   */
  private UserTracksViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineVertical,
      @NonNull ImageView headerImg, @NonNull FrameLayout microphoneKitout,
      @NonNull ImageView microphoneStateView, @NonNull FrameLayout microphoneStateViewContainer,
      @NonNull TextView qnAudioView, @NonNull QNSurfaceView qnSurfaceViewLarge,
      @NonNull FrameLayout qnSurfaceViewLargeParent, @NonNull QNSurfaceView qnSurfaceViewSmall,
      @NonNull FrameLayout qnSurfaceViewSmallParent, @NonNull ConstraintLayout rtcVideoView,
      @NonNull LinearLayout userDesc, @NonNull TextView userName, @NonNull TextView userWork) {
    this.rootView = rootView;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.headerImg = headerImg;
    this.microphoneKitout = microphoneKitout;
    this.microphoneStateView = microphoneStateView;
    this.microphoneStateViewContainer = microphoneStateViewContainer;
    this.qnAudioView = qnAudioView;
    this.qnSurfaceViewLarge = qnSurfaceViewLarge;
    this.qnSurfaceViewLargeParent = qnSurfaceViewLargeParent;
    this.qnSurfaceViewSmall = qnSurfaceViewSmall;
    this.qnSurfaceViewSmallParent = qnSurfaceViewSmallParent;
    this.rtcVideoView = rtcVideoView;
    this.userDesc = userDesc;
    this.userName = userName;
    this.userWork = userWork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTracksViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not resolved and the view is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTracksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params based on parent while leaving
    // attachment to addView, which throws if the flag is true and parent is null. The view is
    // added before bind runs, so a failing bind leaves it attached.
    View root = inflater.inflate(R.layout.user_tracks_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTracksViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.guideline_horizontal;
      // Only the root's descendants are searched; a matching id on the root itself would not
      // count.
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.header_img;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.microphone_kitout;
      FrameLayout microphoneKitout = ViewBindings.findChildViewById(rootView, id);
      if (microphoneKitout == null) {
        break missingId;
      }

      id = R.id.microphone_state_view;
      ImageView microphoneStateView = ViewBindings.findChildViewById(rootView, id);
      if (microphoneStateView == null) {
        break missingId;
      }

      id = R.id.microphone_state_view_container;
      FrameLayout microphoneStateViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (microphoneStateViewContainer == null) {
        break missingId;
      }

      id = R.id.qn_audio_view;
      TextView qnAudioView = ViewBindings.findChildViewById(rootView, id);
      if (qnAudioView == null) {
        break missingId;
      }

      id = R.id.qn_surface_view_large;
      // The generic findChildViewById takes its type from the assignment, so a view of another
      // class with this id fails the cast with ClassCastException.
      QNSurfaceView qnSurfaceViewLarge = ViewBindings.findChildViewById(rootView, id);
      if (qnSurfaceViewLarge == null) {
        break missingId;
      }

      id = R.id.qn_surface_view_large_parent;
      FrameLayout qnSurfaceViewLargeParent = ViewBindings.findChildViewById(rootView, id);
      if (qnSurfaceViewLargeParent == null) {
        break missingId;
      }

      id = R.id.qn_surface_view_small;
      QNSurfaceView qnSurfaceViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (qnSurfaceViewSmall == null) {
        break missingId;
      }

      id = R.id.qn_surface_view_small_parent;
      FrameLayout qnSurfaceViewSmallParent = ViewBindings.findChildViewById(rootView, id);
      if (qnSurfaceViewSmallParent == null) {
        break missingId;
      }

      // The cast sits between lookups. After the eleven lookups above succeed, a root that is not
      // a ConstraintLayout throws ClassCastException before user_desc is searched.
      ConstraintLayout rtcVideoView = (ConstraintLayout) rootView;

      id = R.id.user_desc;
      LinearLayout userDesc = ViewBindings.findChildViewById(rootView, id);
      if (userDesc == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_work;
      TextView userWork = ViewBindings.findChildViewById(rootView, id);
      if (userWork == null) {
        break missingId;
      }

      return new UserTracksViewBinding((ConstraintLayout) rootView, guidelineHorizontal,
          guidelineVertical, headerImg, microphoneKitout, microphoneStateView,
          microphoneStateViewContainer, qnAudioView, qnSurfaceViewLarge, qnSurfaceViewLargeParent,
          qnSurfaceViewSmall, qnSurfaceViewSmallParent, rtcVideoView, userDesc, userName, userWork);
    }
    // id names the lookup that failed, e.g. R.id.user_name when every earlier child was found;
    // getResourceName expands it to package:id/user_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
