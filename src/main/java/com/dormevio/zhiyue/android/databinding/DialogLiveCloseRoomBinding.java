/*
 * Wraps the close-room dialog layout, a ConstraintLayout holding a wait button, a close icon, a
 * confirm-close text and a title, in one object with typed fields. Both inflate overloads end in
 * bind. bind looks each child up by id in a fixed order, then either builds the instance through
 * the private constructor or throws, naming the first id it could not find.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class DialogLiveCloseRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWaitAudience;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirmCloseRoom;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private DialogLiveCloseRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWaitAudience, @NonNull ImageView ivClose,
      @NonNull TextView tvConfirmCloseRoom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnWaitAudience = btnWaitAudience;
    this.ivClose = ivClose;
    this.tvConfirmCloseRoom = tvConfirmCloseRoom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveCloseRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveCloseRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only supplies layout params. When
    // attachToParent is true the root is added by hand afterwards, so a non-null parent is then
    // required.
    View root = inflater.inflate(R.layout.dialog_live_close_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveCloseRoomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // After a break, id still holds the lookup that failed, which is the id the message below
    // reports.
    missingId: {
      id = R.id.btn_wait_audience;
      Button btnWaitAudience = ViewBindings.findChildViewById(rootView, id);
      if (btnWaitAudience == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm_close_room;
      TextView tvConfirmCloseRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmCloseRoom == null) {
        break missingId;
      }

      // The title id is taken from io.rong.imkit.R rather than the app's R class, so the layout's
      // title view must carry that id value.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogLiveCloseRoomBinding((ConstraintLayout) rootView, btnWaitAudience, ivClose,
          tvConfirmCloseRoom, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
