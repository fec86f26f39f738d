/*
 * Binds the auth-tips dialog layout, a ConstraintLayout root with a close icon, an image and a
 * title, to one object with typed fields. inflate creates the view tree, and bind resolves the
 * three children by id in order. bind builds the instance only when all three are present and
 * throws otherwise.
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

public final class DialogLiveInAuthTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView liveAuthImg;

  @NonNull
  public final TextView liveAuthTitle;

  /**
   * Reached only through bind, so every field holds a view that was found under the root.
   */
  private DialogLiveInAuthTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView liveAuthImg, @NonNull TextView liveAuthTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.liveAuthImg = liveAuthImg;
    this.liveAuthTitle = liveAuthTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveInAuthTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveInAuthTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_in_auth_tips, parent, false);
    // The inflater does not attach the root; this call does, so attachToParent set to true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveInAuthTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.live_auth_img;
      ImageView liveAuthImg = ViewBindings.findChildViewById(rootView, id);
      if (liveAuthImg == null) {
        break missingId;
      }

      id = R.id.live_auth_title;
      TextView liveAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveAuthTitle == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point; the root must also be a ConstraintLayout
      // or the cast throws.
      return new DialogLiveInAuthTipsBinding((ConstraintLayout) rootView, ivClose, liveAuthImg,
          liveAuthTitle);
    }
    // Runs only after a break; id then names the first of iv_close, live_auth_img and
    // live_auth_title that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
