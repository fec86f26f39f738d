/*
 * Binds the on-mic variant of the audience list item: a ConstraintLayout root with a head image, a
 * sex icon, an already-on-mic label and a nickname. It uses the same three ids as the plain
 * audience item plus tv_already_on_mic. inflate and bind take the same path: inflate detached,
 * optionally add the root to the parent, then resolve every child in bind. The holder only
 * references views and keeps no data of its own.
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

public final class LayoutLiveAudienceListOnMicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserHeadImage;

  @NonNull
  public final ImageView ivUserSex;

  @NonNull
  public final TextView tvAlreadyOnMic;

  @NonNull
  public final TextView tvUserNickName;

  /**
   * Only bind calls this, after all four lookups succeed, so none of the public fields is ever
   * null.
   */
  private LayoutLiveAudienceListOnMicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserHeadImage, @NonNull ImageView ivUserSex,
      @NonNull TextView tvAlreadyOnMic, @NonNull TextView tvUserNickName) {
    this.rootView = rootView;
    this.ivUserHeadImage = ivUserHeadImage;
    this.ivUserSex = ivUserSex;
    this.tvAlreadyOnMic = tvAlreadyOnMic;
    this.tvUserNickName = tvUserNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveAudienceListOnMicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveAudienceListOnMicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value as the inflated root, which bind needs.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_audience_list_on_mic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveAudienceListOnMicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one missing id is reported
    // even if several are absent. If tv_already_on_mic and tv_user_nick_name were both missing,
    // the message would name tv_already_on_mic.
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

      id = R.id.tv_already_on_mic;
      TextView tvAlreadyOnMic = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyOnMic == null) {
        break missingId;
      }

      id = R.id.tv_user_nick_name;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      return new LayoutLiveAudienceListOnMicItemBinding((ConstraintLayout) rootView, ivUserHeadImage,
          ivUserSex, tvAlreadyOnMic, tvUserNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
