/*
 * Wraps an inflated live room item layout and holds non-null, typed references to its
 * ConstraintLayout root and five child views. Callers get an instance from either inflate
 * overload, which inflates the layout and passes the root to bind, or by calling bind on a view
 * already inflated from that layout. bind finds each child by id and either returns a complete
 * binding or throws, so no field can be null once an instance exists.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

public final class LayoutLiveRoomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLiveRoomItem;

  @NonNull
  public final ImageView ivUserPic;

  @NonNull
  public final ImageView ivUserSex;

  @NonNull
  public final TextView tvRoomType;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvUserRegion;

  /**
   * Only bind calls this constructor, and only after every child lookup has succeeded.
   */
  private LayoutLiveRoomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveRoomItem, @NonNull ImageView ivUserPic,
      @NonNull ImageView ivUserSex, @NonNull TextView tvRoomType,
      @NonNull TextView tvUserNickname, @NonNull TextView tvUserRegion) {
    this.rootView = rootView;
    this.clLiveRoomItem = clLiveRoomItem;
    this.ivUserPic = ivUserPic;
    this.ivUserSex = ivUserSex;
    this.tvRoomType = tvRoomType;
    this.tvUserNickname = tvUserNickname;
    this.tvUserRegion = tvUserRegion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back detached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent, and that root is what bind needs; parent still supplies the layout params. Because
    // the root is added here by hand, attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_live_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so a break leaves it pointing at the first
    // child that was not found.
    missingId: {
      // clLiveRoomItem is the root itself, because findChildViewById searches only the root's
      // children. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clLiveRoomItem = (ConstraintLayout) rootView;

      id = ResourceIds.iv_user_pic;
      // If a child has the right id but a different view type, this assignment fails with
      // ClassCastException instead of reaching the missing-view path.
      ImageView ivUserPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = ResourceIds.iv_user_sex;
      ImageView ivUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSex == null) {
        break missingId;
      }

      id = ResourceIds.tv_room_type;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      id = ResourceIds.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = ResourceIds.tv_user_region;
      TextView tvUserRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRegion == null) {
        break missingId;
      }

      return new LayoutLiveRoomItemBinding((ConstraintLayout) rootView, clLiveRoomItem, ivUserPic,
          ivUserSex, tvRoomType, tvUserNickname, tvUserRegion);
    }
    // For example, if iv_user_pic is found but iv_user_sex is not, id holds iv_user_sex's id, and
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
