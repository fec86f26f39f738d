/*
 * Gives typed, non-null access to the seven child views of the activity_live_master_video_room
 * layout under its root ConstraintLayout, including a RecyclerView, a FrameLayout, a PLVideoView
 * and four custom live-room views. Instances come only from bind, which the two inflate overloads
 * call after building the tree from the layout resource. bind checks each view in a fixed order
 * and throws on the first one it cannot find, so every public field of a returned binding is set.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.live2.view.LiveFullScreenTrackView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveInputView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomBottomView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomTitleView;
import com.pili.pldroid.player.widget.PLVideoView;

public final class ActivityLiveMasterVideoRoomBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as ConstraintLayout so callers can use it without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the private constructor and is non-null, since bind
   * passes a view only after its null check.
   */
  @NonNull
  public final RecyclerView crlChatRoomMsg;

  @NonNull
  public final FrameLayout flLiveContainer;

  @NonNull
  public final LiveInputView livInputText;

  @NonNull
  public final PLVideoView lvvVideoView;

  @NonNull
  public final LiveRoomBottomView rbvLiveRoomBottom;

  @NonNull
  public final LiveRoomTitleView rtvLiveRoomTitle;

  @NonNull
  public final LiveFullScreenTrackView tvLiveFullScreenTrack;

  private ActivityLiveMasterVideoRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView crlChatRoomMsg, @NonNull FrameLayout flLiveContainer,
      @NonNull LiveInputView livInputText, @NonNull PLVideoView lvvVideoView,
      @NonNull LiveRoomBottomView rbvLiveRoomBottom, @NonNull LiveRoomTitleView rtvLiveRoomTitle,
      @NonNull LiveFullScreenTrackView tvLiveFullScreenTrack) {
    this.rootView = rootView;
    this.crlChatRoomMsg = crlChatRoomMsg;
    this.flLiveContainer = flLiveContainer;
    this.livInputText = livInputText;
    this.lvvVideoView = lvvVideoView;
    this.rbvLiveRoomBottom = rbvLiveRoomBottom;
    this.rtvLiveRoomTitle = rtvLiveRoomTitle;
    this.tvLiveFullScreenTrack = tvLiveFullScreenTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveMasterVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMasterVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root itself. parent, when
    // given, is used only to generate the root's layout params before the optional addView.
    View root = inflater.inflate(R.layout.activity_live_master_video_room, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMasterVideoRoomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.ResourceIds.crl_chat_room_msg;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view carries the ID.
      RecyclerView crlChatRoomMsg = ViewBindings.findChildViewById(rootView, R.ResourceIds.crl_chat_room_msg);
      if (crlChatRoomMsg == null) {
        break missingId;
      }

      id = R.ResourceIds.fl_live_container;
      FrameLayout flLiveContainer = ViewBindings.findChildViewById(rootView, R.ResourceIds.fl_live_container);
      if (flLiveContainer == null) {
        break missingId;
      }

      id = R.ResourceIds.liv_input_text;
      LiveInputView livInputText = ViewBindings.findChildViewById(rootView, R.ResourceIds.liv_input_text);
      if (livInputText == null) {
        break missingId;
      }

      id = R.ResourceIds.lvv_video_view;
      PLVideoView lvvVideoView = ViewBindings.findChildViewById(rootView, R.ResourceIds.lvv_video_view);
      if (lvvVideoView == null) {
        break missingId;
      }

      id = R.ResourceIds.rbv_live_room_bottom;
      LiveRoomBottomView rbvLiveRoomBottom = ViewBindings.findChildViewById(rootView, R.ResourceIds.rbv_live_room_bottom);
      if (rbvLiveRoomBottom == null) {
        break missingId;
      }

      id = R.ResourceIds.rtv_live_room_title;
      LiveRoomTitleView rtvLiveRoomTitle = ViewBindings.findChildViewById(rootView, R.ResourceIds.rtv_live_room_title);
      if (rtvLiveRoomTitle == null) {
        break missingId;
      }

      id = R.ResourceIds.tv_live_full_screen_track;
      LiveFullScreenTrackView tvLiveFullScreenTrack = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_full_screen_track);
      if (tvLiveFullScreenTrack == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all seven lookups have passed.
      return new ActivityLiveMasterVideoRoomBinding((ConstraintLayout) rootView, crlChatRoomMsg,
          flLiveContainer, livInputText, lvvVideoView, rbvLiveRoomBottom, rtvLiveRoomTitle,
          tvLiveFullScreenTrack);
    }
    // Only reached by a break, and id names the first view found missing. With lvv_video_view and
    // tv_live_full_screen_track both absent, the message reports lvv_video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
