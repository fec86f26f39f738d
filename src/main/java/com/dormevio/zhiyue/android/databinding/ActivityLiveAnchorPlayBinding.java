/*
 * Binds the views of activity_live_anchor_play to typed final fields: a BGARefreshLayout, a
 * RecyclerView, a TextView and the header views, under a ConstraintLayout root. inflate builds the
 * tree and hands it to bind. bind finds seven children by id in order and either returns an
 * instance holding all of them or throws a NullPointerException naming the first id it could not
 * find. getRoot returns the ConstraintLayout given to bind.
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
import cn.dorvavia.R.ResourceIds;

public final class ActivityLiveAnchorPlayBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, unlike the LinearLayout roots of the other bindings here, because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLiveSign;

  @NonNull
  public final LinearLayout llCreateLiveRoom;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvLiveRoomList;

  @NonNull
  public final TextView tvLiveRoomListEmpty;

  /**
   * Private; only bind calls it, and only after all seven lookups have returned non-null views.
   */
  private ActivityLiveAnchorPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivLiveSign,
      @NonNull LinearLayout llCreateLiveRoom, @NonNull BGARefreshLayout refreshLayout,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvLiveRoomList,
      @NonNull TextView tvLiveRoomListEmpty) {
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
  public static ActivityLiveAnchorPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveAnchorPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root instead of the parent, so
    // bind receives the ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_live_anchor_play, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveAnchorPlayBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      // id is updated before every lookup, so the code after the labelled block reads the id that
      // failed. For example, if refresh_layout is absent, the message names refresh_layout even
      // though the three views before it were found.
      id = ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.iv_live_sign;
      ImageView ivLiveSign = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveSign == null) {
        break missingId;
      }

      id = ResourceIds.ll_create_live_room;
      LinearLayout llCreateLiveRoom = ViewBindings.findChildViewById(rootView, id);
      if (llCreateLiveRoom == null) {
        break missingId;
      }

      id = ResourceIds.refresh_layout;
      BGARefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = ResourceIds.rv_live_room_list;
      RecyclerView rvLiveRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveRoomList == null) {
        break missingId;
      }

      id = ResourceIds.tv_live_room_list_empty;
      TextView tvLiveRoomListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveRoomListEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityLiveAnchorPlayBinding((ConstraintLayout) rootView, ivBack, ivLiveSign,
          llCreateLiveRoom, refreshLayout, rlTop, rvLiveRoomList, tvLiveRoomListEmpty);
    }
    // Converts the failing numeric id into its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
