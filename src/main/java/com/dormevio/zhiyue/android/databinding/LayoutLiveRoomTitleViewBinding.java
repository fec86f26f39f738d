/*
 * Binds the live room title layout and gives typed access to its ConstraintLayout root, an exit
 * button, a LiveUserView and a RecyclerView. The inflate overloads inflate the layout without
 * attaching it and pass the root to bind. bind resolves each child by id and either builds the
 * binding or throws an exception that names the first missing child.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

import com.dormevio.zhiyue.android.view.activity.live2.view.LiveUserView;

public final class LayoutLiveRoomTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExitRoom;

  @NonNull
  public final LiveUserView luvLiveMasterInfo;

  @NonNull
  public final RecyclerView rvLiveAudienceList;

  private LayoutLiveRoomTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExitRoom, @NonNull LiveUserView luvLiveMasterInfo,
      @NonNull RecyclerView rvLiveAudienceList) {
    this.rootView = rootView;
    this.btnExitRoom = btnExitRoom;
    this.luvLiveMasterInfo = luvLiveMasterInfo;
    this.rvLiveAudienceList = rvLiveAudienceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent. The
    // manual addView runs only when attachToParent is true, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_live_room_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in a fixed order: btn_exit_room, then luv_live_master_info, then
    // rv_live_audience_list. id tracks whichever one was tried last.
    missingId: {
      id = ResourceIds.btn_exit_room;
      Button btnExitRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnExitRoom == null) {
        break missingId;
      }

      id = ResourceIds.luv_live_master_info;
      LiveUserView luvLiveMasterInfo = ViewBindings.findChildViewById(rootView, id);
      if (luvLiveMasterInfo == null) {
        break missingId;
      }

      id = ResourceIds.rv_live_audience_list;
      RecyclerView rvLiveAudienceList = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveAudienceList == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than the missing-view error.
      return new LayoutLiveRoomTitleViewBinding((ConstraintLayout) rootView, btnExitRoom,
          luvLiveMasterInfo, rvLiveAudienceList);
    }
    // This is reached only through a break, so id is the child whose lookup returned null. It is
    // resolved to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
