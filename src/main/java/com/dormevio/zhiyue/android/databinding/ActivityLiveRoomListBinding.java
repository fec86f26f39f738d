/*
 * Gives typed, non-null access to seven views of the activity_live_room_list layout under its root
 * ConstraintLayout, among them two ImageView fields, a BGARefreshLayout and a RecyclerView. The
 * inflate overloads create the tree and pass it to bind. bind looks up each view in declaration
 * order and builds the binding only when all seven exist; otherwise it throws, naming the first
 * missing ID.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.dorvavia.R;

public final class ActivityLiveRoomListBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLiveSign;

  @NonNull
  public final LinearLayout llCreateLiveRoom;

  /**
   * Non-null like every public field here, since the private constructor is only called from bind
   * after each lookup has returned a view.
   */
  @NonNull
  public final BGARefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvLiveRoomList;

  @NonNull
  public final TextView tvLiveRoomListEmpty;

  private ActivityLiveRoomListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLiveSign, @NonNull LinearLayout llCreateLiveRoom,
      @NonNull BGARefreshLayout refreshLayout, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvLiveRoomList, @NonNull TextView tvLiveRoomListEmpty) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLiveSign = ivLiveSign;
    this.llCreateLiveRoom = llCreateLiveRoom;
    this.refreshLayout = refreshLayout;
    this.rlTop = rlTop;
    this.rvLiveRoomList = rvLiveRoomList;
    this.tvLiveRoomListEmpty = tvLiveRoomListEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned View is the layout root that bind
    // expects; attachment, if requested, happens next.
    View root = inflater.inflate(R.layout.activity_live_room_list, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.ResourceIds.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ResourceIds.iv_live_sign;
      ImageView ivLiveSign = ViewBindings.findChildViewById(rootView, R.ResourceIds.iv_live_sign);
      if (ivLiveSign == null) {
        break missingId;
      }

      id = R.ResourceIds.ll_create_live_room;
      LinearLayout llCreateLiveRoom = ViewBindings.findChildViewById(rootView, R.ResourceIds.ll_create_live_room);
      if (llCreateLiveRoom == null) {
        break missingId;
      }

      id = R.ResourceIds.refresh_layout;
      // findChildViewById looks only below rootView and yields null when the ID is absent, which
      // breaks out to the error path.
      BGARefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.ResourceIds.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.ResourceIds.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, R.ResourceIds.rl_top);
      if (rlTop == null) {
        break missingId;
      }

      id = R.ResourceIds.rv_live_room_list;
      RecyclerView rvLiveRoomList = ViewBindings.findChildViewById(rootView, R.ResourceIds.rv_live_room_list);
      if (rvLiveRoomList == null) {
        break missingId;
      }

      id = R.ResourceIds.tv_live_room_list_empty;
      TextView tvLiveRoomListEmpty = ViewBindings.findChildViewById(rootView, R.ResourceIds.tv_live_room_list_empty);
      if (tvLiveRoomListEmpty == null) {
        break missingId;
      }

      // Casting assumes the root is a ConstraintLayout; another root type throws
      // ClassCastException even though all seven children were found.
      return new ActivityLiveRoomListBinding((ConstraintLayout) rootView, ivBack, ivLiveSign,
          llCreateLiveRoom, refreshLayout, rlTop, rvLiveRoomList, tvLiveRoomListEmpty);
    }
    // Reached only after a break. For example, a tree missing rl_top passes the first four checks
    // and stops at the fifth. It reports rl_top even if rv_live_room_list is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
