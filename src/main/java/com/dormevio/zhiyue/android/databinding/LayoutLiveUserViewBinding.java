/*
 * Binds the live user view layout and exposes its ConstraintLayout root, a head image and three
 * TextViews as non-null fields. Both inflate overloads inflate unattached and call bind. bind
 * resolves the four children in a fixed order and throws on the first id that has no matching
 * child.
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

public final class LayoutLiveUserViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView ivUserHeadImage;

  @NonNull
  public final TextView tvUserNickName;

  @NonNull
  public final TextView tvUserRegion;

  @NonNull
  public final TextView tvUserSex;

  private LayoutLiveUserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserInfo, @NonNull ImageView ivUserHeadImage,
      @NonNull TextView tvUserNickName, @NonNull TextView tvUserRegion,
      @NonNull TextView tvUserSex) {
    this.rootView = rootView;
    this.clUserInfo = clUserInfo;
    this.ivUserHeadImage = ivUserHeadImage;
    this.tvUserNickName = tvUserNickName;
    this.tvUserRegion = tvUserRegion;
    this.tvUserSex = tvUserSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveUserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout root. The optional addView then
    // attaches it, which fails on a null parent.
    View root = inflater.inflate(R.layout.layout_live_user_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveUserViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clUserInfo is the root itself, because findChildViewById skips the root. A
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout clUserInfo = (ConstraintLayout) rootView;

      id = ResourceIds.iv_user_head_image;
      ImageView ivUserHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeadImage == null) {
        break missingId;
      }

      id = ResourceIds.tv_user_nick_name;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      // ResourceIds.tv_user_region is also looked up by LayoutLiveRoomItemBinding. Each bind
      // searches only under its own root, so the shared id does not mix the two layouts.
      id = ResourceIds.tv_user_region;
      TextView tvUserRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRegion == null) {
        break missingId;
      }

      // tv_user_sex is typed as a TextView here. A child with that id of another type throws
      // ClassCastException on assignment.
      id = ResourceIds.tv_user_sex;
      TextView tvUserSex = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSex == null) {
        break missingId;
      }

      return new LayoutLiveUserViewBinding((ConstraintLayout) rootView, clUserInfo, ivUserHeadImage,
          tvUserNickName, tvUserRegion, tvUserSex);
    }
    // id still names the child whose lookup failed; for example, tv_user_nick_name if only the
    // head image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
