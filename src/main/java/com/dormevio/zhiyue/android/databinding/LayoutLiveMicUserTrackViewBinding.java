/*
 * Binds the view for one user on the mic. Its FrameLayout root holds a ConstraintLayout, a
 * FrameLayout, three ImageViews, a QNSurfaceView and a TextView, all found by id below the root.
 * inflate creates the tree, and bind resolves all seven children before building the holder. A
 * caller therefore gets either every reference or a NullPointerException. The holder stores only
 * these references and the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.qiniu.droid.rtc.QNSurfaceView;

public final class LayoutLiveMicUserTrackViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLiveMicUserNoTrack;

  @NonNull
  public final FrameLayout flLiveMicUserTrack;

  @NonNull
  public final ImageView ivMicState;

  @NonNull
  public final ImageView ivUserHeadImage;

  @NonNull
  public final ImageView ivUserState;

  @NonNull
  public final QNSurfaceView svTrackView;

  @NonNull
  public final TextView tvUserNickName;

  /**
   * Private and called only from bind, once all seven lookups have succeeded. The argument order
   * matches the field order.
   */
  private LayoutLiveMicUserTrackViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLiveMicUserNoTrack, @NonNull FrameLayout flLiveMicUserTrack,
      @NonNull ImageView ivMicState, @NonNull ImageView ivUserHeadImage,
      @NonNull ImageView ivUserState, @NonNull QNSurfaceView svTrackView,
      @NonNull TextView tvUserNickName) {
    this.rootView = rootView;
    this.clLiveMicUserNoTrack = clLiveMicUserNoTrack;
    this.flLiveMicUserTrack = flLiveMicUserTrack;
    this.ivMicState = ivMicState;
    this.ivUserHeadImage = ivUserHeadImage;
    this.ivUserState = ivUserState;
    this.svTrackView = svTrackView;
    this.tvUserNickName = tvUserNickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMicUserTrackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMicUserTrackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root, which bind casts to
    // FrameLayout. A given parent only supplies layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_mic_user_track_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMicUserTrackViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The seven lookups run in the order of the constructor's arguments and stop at the first
    // miss, leaving id on that view. For example, if sv_track_view and tv_user_nick_name are both
    // absent, getResourceName receives R.id.sv_track_view, and only that name appears in the
    // message.
    missingId: {
      id = R.id.cl_live_mic_user_no_track;
      ConstraintLayout clLiveMicUserNoTrack = ViewBindings.findChildViewById(rootView, id);
      if (clLiveMicUserNoTrack == null) {
        break missingId;
      }

      id = R.id.fl_live_mic_user_track;
      FrameLayout flLiveMicUserTrack = ViewBindings.findChildViewById(rootView, id);
      if (flLiveMicUserTrack == null) {
        break missingId;
      }

      id = R.id.iv_mic_state;
      ImageView ivMicState = ViewBindings.findChildViewById(rootView, id);
      if (ivMicState == null) {
        break missingId;
      }

      id = R.id.iv_user_head_image;
      ImageView ivUserHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeadImage == null) {
        break missingId;
      }

      id = R.id.iv_user_state;
      ImageView ivUserState = ViewBindings.findChildViewById(rootView, id);
      if (ivUserState == null) {
        break missingId;
      }

      id = R.id.sv_track_view;
      QNSurfaceView svTrackView = ViewBindings.findChildViewById(rootView, id);
      if (svTrackView == null) {
        break missingId;
      }

      id = R.id.tv_user_nick_name;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a FrameLayout. This
      // check happens only after every child has been found.
      return new LayoutLiveMicUserTrackViewBinding((FrameLayout) rootView,
          clLiveMicUserNoTrack, flLiveMicUserTrack, ivMicState, ivUserHeadImage,
          ivUserState, svTrackView, tvUserNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
