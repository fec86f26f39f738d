/*
 * Gives typed, non-null access to the seven views the activity_live_nine_audio layout places under
 * its root RelativeLayout: a RecyclerView, a LinearLayout, a ChatRoomList and four custom
 * live-room views. The inflate overloads build the tree from the layout resource and pass it to
 * bind. bind fetches each view by ID and creates the binding only after all seven are present;
 * otherwise it throws, naming the first absent ID.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.live2.view.BigLiveAudioView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveInputView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomBottomView;
import com.dormevio.zhiyue.android.view.activity.live2.view.LiveRoomTitleView;
import com.dormevio.zhiyue.android.view.widget.ChatRoomList;

public final class ActivityLiveNineAudioBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind's cast ties the layout's root element to this
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once by the private constructor and non-null, because bind only reaches that constructor
   * after every lookup returns a view.
   */
  @NonNull
  public final RecyclerView audioListView;

  @NonNull
  public final LiveRoomBottomView bottomView;

  @NonNull
  public final ChatRoomList chatroomList;

  @NonNull
  public final LiveInputView inputView;

  @NonNull
  public final BigLiveAudioView masterAudioView;

  @NonNull
  public final LiveRoomTitleView titleView;

  @NonNull
  public final LinearLayout viewLayout;

  private ActivityLiveNineAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView audioListView, @NonNull LiveRoomBottomView bottomView,
      @NonNull ChatRoomList chatroomList, @NonNull LiveInputView inputView,
      @NonNull BigLiveAudioView masterAudioView, @NonNull LiveRoomTitleView titleView,
      @NonNull LinearLayout viewLayout) {
    this.rootView = rootView;
    this.audioListView = audioListView;
    this.bottomView = bottomView;
    this.chatroomList = chatroomList;
    this.inputView = inputView;
    this.masterAudioView = masterAudioView;
    this.titleView = titleView;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveNineAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveNineAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the layout root rather than parent;
    // attaching, if asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.activity_live_nine_audio, parent, false);
    // Needs a non-null parent whenever attachToParent is true, else addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveNineAudioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error path.
    // The block can only be left that way or by returning, since it ends in a return.
    missingId: {
      id = R.ResourceIds.audio_list_view;
      RecyclerView audioListView = ViewBindings.findChildViewById(rootView, R.ResourceIds.audio_list_view);
      if (audioListView == null) {
        break missingId;
      }

      id = R.ResourceIds.bottom_view;
      LiveRoomBottomView bottomView = ViewBindings.findChildViewById(rootView, R.ResourceIds.bottom_view);
      if (bottomView == null) {
        break missingId;
      }

      id = R.ResourceIds.chatroom_list;
      ChatRoomList chatroomList = ViewBindings.findChildViewById(rootView, R.ResourceIds.chatroom_list);
      if (chatroomList == null) {
        break missingId;
      }

      id = R.ResourceIds.input_view;
      LiveInputView inputView = ViewBindings.findChildViewById(rootView, R.ResourceIds.input_view);
      if (inputView == null) {
        break missingId;
      }

      id = R.ResourceIds.master_audio_view;
      BigLiveAudioView masterAudioView = ViewBindings.findChildViewById(rootView, R.ResourceIds.master_audio_view);
      if (masterAudioView == null) {
        break missingId;
      }

      id = R.ResourceIds.title_view;
      LiveRoomTitleView titleView = ViewBindings.findChildViewById(rootView, R.ResourceIds.title_view);
      if (titleView == null) {
        break missingId;
      }

      id = R.ResourceIds.view_layout;
      LinearLayout viewLayout = ViewBindings.findChildViewById(rootView, R.ResourceIds.view_layout);
      if (viewLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a root that is not a RelativeLayout, even when
      // all seven children were found.
      return new ActivityLiveNineAudioBinding((RelativeLayout) rootView, audioListView, bottomView,
          chatroomList, inputView, masterAudioView, titleView, viewLayout);
    }
    // Example: a tree that has audio_list_view but lacks bottom_view breaks at the second check.
    // id is then bottom_view, and the message ends with its full resource name in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
