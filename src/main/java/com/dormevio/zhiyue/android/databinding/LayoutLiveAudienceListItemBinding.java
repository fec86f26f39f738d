/*
 * Holds typed references to the views of the audience list item layout: a ConstraintLayout root
 * with two ImageViews and a TextView. Both inflate overloads inflate the layout and pass the new
 * root to bind. bind looks up each child by id and either builds the holder or throws, naming the
 * first id it could not find. The holder stores nothing but these references, so it is only as
 * current as the view tree it points into.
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

public final class LayoutLiveAudienceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserHeadImage;

  @NonNull
  public final ImageView ivUserSex;

  @NonNull
  public final TextView tvUserNickName;

  /**
   * Private, so bind is the only way to create a holder, and every field it sets has already been
   * found and is non-null.
   */
  private LayoutLiveAudienceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserHeadImage, @NonNull ImageView ivUserSex,
      @NonNull TextView tvUserNickName) {
    this.rootView = rootView;
    this.ivUserHeadImage = ivUserHeadImage;
    this.ivUserSex = ivUserSex;
    this.tvUserNickName = tvUserNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root view gets no layout params from a parent.
   */
  @NonNull
  public static LayoutLiveAudienceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveAudienceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the new root and bind would search the wrong view. A given parent only supplies
    // layout params here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_audience_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveAudienceListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this block jumps straight to the throw with id still holding the failed
    // lookup. For example, if the head image is found but iv_user_sex is not, the message names
    // iv_user_sex.
    missingId: {
      id = R.id.iv_user_head_image;
      ImageView ivUserHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeadImage == null) {
        break missingId;
      }

      id = R.id.iv_user_sex;
      ImageView ivUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSex == null) {
        break missingId;
      }

      id = R.id.tv_user_nick_name;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutLiveAudienceListItemBinding((ConstraintLayout) rootView, ivUserHeadImage,
          ivUserSex, tvUserNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
