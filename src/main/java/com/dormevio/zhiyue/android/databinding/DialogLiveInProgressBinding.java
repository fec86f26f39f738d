/*
 * Binds the in-progress dialog layout, with its continue button, close icon, close-old-room text
 * and title under a ConstraintLayout, into one object of typed fields. Inflation goes through
 * bind, which checks the four ids in a set order. It stops at the first id not found and throws
 * with that resource's name; otherwise it hands all views to the private constructor.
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

public final class DialogLiveInProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLiveContinue;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCloseOldLiveRoom;

  @NonNull
  public final TextView tvTitle;

  private DialogLiveInProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLiveContinue, @NonNull ImageView ivClose,
      @NonNull TextView tvCloseOldLiveRoom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLiveContinue = btnLiveContinue;
    this.ivClose = ivClose;
    this.tvCloseOldLiveRoom = tvCloseOldLiveRoom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveInProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the missing view.
    missingId: {
      id = R.id.btn_live_continue;
      Button btnLiveContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveContinue == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_close_old_live_room;
      TextView tvCloseOldLiveRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseOldLiveRoom == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from io.rong.imkit.R; the title view in the layout
      // must use that same id value.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLiveInProgressBinding((ConstraintLayout) rootView, btnLiveContinue, ivClose,
          tvCloseOldLiveRoom, tvTitle);
    }
    // If btn_live_continue is missing, for example, the first lookup breaks out and no later ids
    // are tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
