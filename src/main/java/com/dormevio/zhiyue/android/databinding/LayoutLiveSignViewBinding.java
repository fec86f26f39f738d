/*
 * Binds the live sign layout and exposes its ConstraintLayout root, one ImageView and two
 * TextViews as non-null fields. The inflate overloads inflate the layout unattached and hand the
 * root to bind, which finds each child by id and either returns the binding or throws naming the
 * missing id.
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

public final class LayoutLiveSignViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final ImageView ivSignImg;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final TextView tvSignReward;

  private LayoutLiveSignViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSign, @NonNull ImageView ivSignImg, @NonNull TextView tvSignDay,
      @NonNull TextView tvSignReward) {
    this.rootView = rootView;
    this.clSign = clSign;
    this.ivSignImg = ivSignImg;
    this.tvSignDay = tvSignDay;
    this.tvSignReward = tvSignReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveSignViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveSignViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. Attaching happens only through
    // addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_sign_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveSignViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clSign is the root itself rather than a looked-up child. This cast requires the root to be
      // a ConstraintLayout.
      ConstraintLayout clSign = (ConstraintLayout) rootView;

      // Each assignment to id comes before its lookup so that a break leaves id naming the failed
      // child.
      id = ResourceIds.iv_sign_img;
      ImageView ivSignImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSignImg == null) {
        break missingId;
      }

      id = ResourceIds.tv_sign_day;
      TextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = ResourceIds.tv_sign_reward;
      TextView tvSignReward = ViewBindings.findChildViewById(rootView, id);
      if (tvSignReward == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as clSign, so both fields refer to one
      // view.
      return new LayoutLiveSignViewBinding((ConstraintLayout) rootView, clSign, ivSignImg,
          tvSignDay, tvSignReward);
    }
    // If iv_sign_img and tv_sign_day resolve but tv_sign_reward does not, id is tv_sign_reward's
    // id, and the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
