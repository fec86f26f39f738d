/*
 * Turns the create-room dialog layout into an object with typed fields for its start button, title
 * input, close icon, cover image and the texts around them. inflate builds the view tree and hands
 * it to bind. bind resolves seven ids one by one in alphabetical field order and passes them to
 * the private constructor once all are found; otherwise it throws.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class DialogLiveCreateRoomBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartLive;

  @NonNull
  public final EditText etLiveTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLiveImg;

  @NonNull
  public final TextView tvLiveImg;

  @NonNull
  public final TextView tvLiveImgAdd;

  @NonNull
  public final TextView tvLiveTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private DialogLiveCreateRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartLive, @NonNull EditText etLiveTitle, @NonNull ImageView ivClose,
      @NonNull ImageView ivLiveImg, @NonNull TextView tvLiveImg, @NonNull TextView tvLiveImgAdd,
      @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.btnStartLive = btnStartLive;
    this.etLiveTitle = etLiveTitle;
    this.ivClose = ivClose;
    this.ivLiveImg = ivLiveImg;
    this.tvLiveImg = tvLiveImg;
    this.tvLiveImgAdd = tvLiveImgAdd;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_create_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveCreateRoomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    missingId: {
      id = R.id.btn_start_live;
      // findChildViewById searches below the root, not the root itself, and gives null on a miss
      // instead of throwing.
      Button btnStartLive = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLive == null) {
        break missingId;
      }

      id = R.id.et_live_title;
      // The generic lookup takes its type, EditText, from the assignment; a view of another type
      // under this id throws ClassCastException.
      EditText etLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (etLiveTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_live_img;
      ImageView ivLiveImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveImg == null) {
        break missingId;
      }

      id = R.id.tv_live_img;
      TextView tvLiveImg = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveImg == null) {
        break missingId;
      }

      id = R.id.tv_live_img_add;
      TextView tvLiveImgAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveImgAdd == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      return new DialogLiveCreateRoomBinding((ConstraintLayout) rootView, btnStartLive, etLiveTitle,
          ivClose, ivLiveImg, tvLiveImg, tvLiveImgAdd, tvLiveTitle);
    }
    // If tv_live_img_add is absent, for example, id still holds that id and the message ends with
    // its full name in package:id/tv_live_img_add form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
