/*
 * Binds the views of the activity_muti_track_live_room layout into final, non-null fields so
 * callers can reach them without their own lookups. Either inflate overload inflates that layout
 * and passes the root to bind. bind looks up each required id under the root in a fixed order and
 * stops at the first one not found, throwing with that id's resource name. Only when every lookup
 * succeeds does bind call the private constructor, so a returned binding never holds a null view.
 * getRoot hands back the LinearLayout that the rest hang under.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.live.UserTrackView;
import com.dormevio.zhiyue.android.view.activity.live.ViewerListLinearLayout;
import com.dormevio.zhiyue.android.view.widget.ChatRoomList;
import com.pili.pldroid.player.widget.PLVideoView;

public final class ActivityMutiTrackLiveRoomBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, the same view passed to bind. It is private and reached
   * through getRoot, while each child view below is a public final field fixed at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field shares its name with its type, so inside this class a qualified name that starts
   * with PLVideoView in an expression refers to the field, not the class; static members of the
   * class need the full package name here.
   */
  @NonNull
  public final PLVideoView PLVideoView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final FrameLayout cameraButton;

  @NonNull
  public final FrameLayout cameraSwitchButton;

  @NonNull
  public final ChatRoomList chatroomList;

  @NonNull
  public final ViewerListLinearLayout customLayout;

  @NonNull
  public final ImageView headerView;

  @NonNull
  public final TextView homeUserDesc;

  @NonNull
  public final TextView homeUserName;

  @NonNull
  public final ImageView ivMicrophoneState;

  @NonNull
  public final TextView leaveMic;

  @NonNull
  public final TextView leaveRoom;

  @NonNull
  public final LinearLayout liveControlLayout;

  @NonNull
  public final LinearLayout liveEnd;

  @NonNull
  public final FrameLayout liveLayout;

  @NonNull
  public final TextView roomId;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final Button sendMsgBtn;

  @NonNull
  public final EditText sendMsgEdit;

  @NonNull
  public final FrameLayout speakerButton;

  /**
   * trackWindowA, trackWindowB and trackWindowC share one type but come from separate ids; bind
   * requires all three, so a layout holding fewer of them cannot be bound.
   */
  @NonNull
  public final UserTrackView trackWindowA;

  @NonNull
  public final UserTrackView trackWindowB;

  @NonNull
  public final UserTrackView trackWindowC;

  @NonNull
  public final RecyclerView viewersList;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; the
   * constructor just stores its arguments and checks nothing itself.
   */
  private ActivityMutiTrackLiveRoomBinding(@NonNull LinearLayout rootView,
      @NonNull PLVideoView PLVideoView, @NonNull RelativeLayout bottomLayout,
      @NonNull FrameLayout cameraButton, @NonNull FrameLayout cameraSwitchButton,
      @NonNull ChatRoomList chatroomList, @NonNull ViewerListLinearLayout customLayout,
      @NonNull ImageView headerView, @NonNull TextView homeUserDesc, @NonNull TextView homeUserName,
      @NonNull ImageView ivMicrophoneState, @NonNull TextView leaveMic,
      @NonNull TextView leaveRoom, @NonNull LinearLayout liveControlLayout,
      @NonNull LinearLayout liveEnd, @NonNull FrameLayout liveLayout, @NonNull TextView roomId,
      @NonNull TextView roomName, @NonNull Button sendMsgBtn, @NonNull EditText sendMsgEdit,
      @NonNull FrameLayout speakerButton, @NonNull UserTrackView trackWindowA,
      @NonNull UserTrackView trackWindowB, @NonNull UserTrackView trackWindowC,
      @NonNull RecyclerView viewersList) {
    this.rootView = rootView;
    this.PLVideoView = PLVideoView;
    this.bottomLayout = bottomLayout;
    this.cameraButton = cameraButton;
    this.cameraSwitchButton = cameraSwitchButton;
    this.chatroomList = chatroomList;
    this.customLayout = customLayout;
    this.headerView = headerView;
    this.homeUserDesc = homeUserDesc;
    this.homeUserName = homeUserName;
    this.ivMicrophoneState = ivMicrophoneState;
    this.leaveMic = leaveMic;
    this.leaveRoom = leaveRoom;
    this.liveControlLayout = liveControlLayout;
    this.liveEnd = liveEnd;
    this.liveLayout = liveLayout;
    this.roomId = roomId;
    this.roomName = roomName;
    this.sendMsgBtn = sendMsgBtn;
    this.sendMsgEdit = sendMsgEdit;
    this.speakerButton = speakerButton;
    this.trackWindowA = trackWindowA;
    this.trackWindowB = trackWindowB;
    this.trackWindowC = trackWindowC;
    this.viewersList = viewersList;
  }

  /**
   * Returns the stored root typed as LinearLayout, narrowing the View return type of
   * ViewBinding.getRoot for callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a container and stays detached,
   * so the caller must place getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActivityMutiTrackLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMutiTrackLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: passing parent only lets the inflater build layout params
    // for the root from the parent's type. Attaching is done separately below, so bind always
    // receives the inflated layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_muti_track_live_room, parent, false);
    // parent is nullable in the signature but must be non-null whenever attachToParent is true,
    // otherwise addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere as well as on one from inflate. A missing id anywhere below
   * rootView makes the whole call fail instead of returning a partial binding.
   */
  @NonNull
  public static ActivityMutiTrackLiveRoomBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a lookup returns null the labelled break leaves
      // id holding exactly the id that failed. Reordering these steps changes which view is
      // reported when several are absent.
      id = R.id.PLVideoView;
      PLVideoView PLVideoView = ViewBindings.findChildViewById(rootView, id);
      if (PLVideoView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_button;
      FrameLayout cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.camera_switch_button;
      FrameLayout cameraSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchButton == null) {
        break missingId;
      }

      id = R.id.chatroom_list;
      ChatRoomList chatroomList = ViewBindings.findChildViewById(rootView, id);
      if (chatroomList == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      ViewerListLinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.header_view;
      ImageView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.home_user_desc;
      TextView homeUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (homeUserDesc == null) {
        break missingId;
      }

      id = R.id.home_user_name;
      TextView homeUserName = ViewBindings.findChildViewById(rootView, id);
      if (homeUserName == null) {
        break missingId;
      }

      id = R.id.iv_microphone_state;
      ImageView ivMicrophoneState = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneState == null) {
        break missingId;
      }

      id = R.id.leave_mic;
      TextView leaveMic = ViewBindings.findChildViewById(rootView, id);
      if (leaveMic == null) {
        break missingId;
      }

      id = R.id.leave_room;
      TextView leaveRoom = ViewBindings.findChildViewById(rootView, id);
      if (leaveRoom == null) {
        break missingId;
      }

      id = R.id.live_control_layout;
      LinearLayout liveControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveControlLayout == null) {
        break missingId;
      }

      id = R.id.live_end;
      LinearLayout liveEnd = ViewBindings.findChildViewById(rootView, id);
      if (liveEnd == null) {
        break missingId;
      }

      id = R.id.live_layout;
      FrameLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLayout == null) {
        break missingId;
      }

      id = R.id.room_id;
      TextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.send_msg_btn;
      Button sendMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtn == null) {
        break missingId;
      }

      id = R.id.send_msg_edit;
      EditText sendMsgEdit = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgEdit == null) {
        break missingId;
      }

      id = R.id.speaker_button;
      FrameLayout speakerButton = ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      id = R.id.track_window_a;
      UserTrackView trackWindowA = ViewBindings.findChildViewById(rootView, id);
      if (trackWindowA == null) {
        break missingId;
      }

      id = R.id.track_window_b;
      UserTrackView trackWindowB = ViewBindings.findChildViewById(rootView, id);
      if (trackWindowB == null) {
        break missingId;
      }

      id = R.id.track_window_c;
      UserTrackView trackWindowC = ViewBindings.findChildViewById(rootView, id);
      if (trackWindowC == null) {
        break missingId;
      }

      id = R.id.viewers_list;
      RecyclerView viewersList = ViewBindings.findChildViewById(rootView, id);
      if (viewersList == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a root of any other type
      // gets this far only if every id is found, and then fails with ClassCastException.
      return new ActivityMutiTrackLiveRoomBinding((LinearLayout) rootView, PLVideoView,
          bottomLayout, cameraButton, cameraSwitchButton, chatroomList, customLayout, headerView,
          homeUserDesc, homeUserName, ivMicrophoneState, leaveMic, leaveRoom, liveControlLayout,
          liveEnd, liveLayout, roomId, roomName, sendMsgBtn, sendMsgEdit, speakerButton, trackWindowA,
          trackWindowB, trackWindowC, viewersList);
    }
    // getResourceName gives the name in package:type/entry form, so a missing track_window_b is
    // reported as the message prefix followed by the package-qualified name ending in
    // :id/track_window_b.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
