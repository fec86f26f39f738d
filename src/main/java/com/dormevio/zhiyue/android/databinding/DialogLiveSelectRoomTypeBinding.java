/*
 * Wraps the dialog_live_select_room_type layout so callers get typed, non-null references to its
 * start button, close icon, two LiveRoomTypeView children and title text. Either inflate overload
 * builds the view tree and hands the root to bind. bind looks up each child by ID in a fixed order
 * and creates the holder only when all five are found. The holder keeps nothing but these final
 * references, so once built it can be read freely.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomTypeView;

public final class DialogLiveSelectRoomTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartLive;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LiveRoomTypeView rtvAudioRoom;

  @NonNull
  public final LiveRoomTypeView rtvVideoRoom;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private DialogLiveSelectRoomTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartLive, @NonNull ImageView ivClose,
      @NonNull LiveRoomTypeView rtvAudioRoom, @NonNull LiveRoomTypeView rtvVideoRoom,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStartLive = btnStartLive;
    this.ivClose = ivClose;
    this.rtvAudioRoom = rtvAudioRoom;
    this.rtvVideoRoom = rtvVideoRoom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveSelectRoomTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the inflater has no parent from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveSelectRoomTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given, so the returned View is always
    // the layout root that bind expects, never the parent.
    View root = inflater.inflate(R.layout.dialog_live_select_room_type, parent, false);
    // Attaching is done here instead. The parent must be non-null when this flag is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveSelectRoomTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the missing
    // view's ID. For example, if rtv_audio_room is absent, id equals R.id.rtv_audio_room and the
    // later lookups never run.
    missingId: {
      id = R.id.btn_start_live;
      Button btnStartLive = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLive == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rtv_audio_room;
      LiveRoomTypeView rtvAudioRoom = ViewBindings.findChildViewById(rootView, id);
      if (rtvAudioRoom == null) {
        break missingId;
      }

      id = R.id.rtv_video_room;
      LiveRoomTypeView rtvVideoRoom = ViewBindings.findChildViewById(rootView, id);
      if (rtvVideoRoom == null) {
        break missingId;
      }

      // This ID is read from io.rong.imkit.R rather than the app's R, so the title view in the
      // layout must carry that resource ID.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLiveSelectRoomTypeBinding((ConstraintLayout) rootView, btnStartLive, ivClose,
          rtvAudioRoom, rtvVideoRoom, tvTitle);
    }
    // Turns the failing ID into its resource name for the message. If the ID has no name in the
    // resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
