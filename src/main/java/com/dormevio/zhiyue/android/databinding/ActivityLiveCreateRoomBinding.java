/*
 * Binds the eleven views of the activity_live_create_room layout to typed final fields. inflate
 * produces the view tree, optionally adds it to a parent, and passes it to bind. bind finds each
 * child by id in a fixed order and either builds the instance around the LinearLayout root or
 * throws a NullPointerException naming the first id it did not find. Two fields, topBarLine and
 * tvLive1, are typed only as View, and tvLiveTitleLayout is a LinearLayout.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

public final class ActivityLiveCreateRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartLive;

  @NonNull
  public final EditText etLiveTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLiveImg;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Typed as a plain View, so callers need a cast for any method of a subclass.
   */
  @NonNull
  public final View topBarLine;

  /**
   * Also a plain View; findChildViewById is generic, so any view type the layout uses under this
   * id is accepted here without a type check.
   */
  @NonNull
  public final View tvLive1;

  @NonNull
  public final TextView tvLiveImg;

  @NonNull
  public final TextView tvLiveImgAdd;

  @NonNull
  public final TextView tvLiveTitle;

  /**
   * A LinearLayout, not a TextView; the generic lookup in bind casts to this type, so a view of
   * another type under this id fails with ClassCastException there.
   */
  @NonNull
  public final LinearLayout tvLiveTitleLayout;

  /**
   * Private; bind is the only caller, after checking all eleven views.
   */
  private ActivityLiveCreateRoomBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartLive, @NonNull EditText etLiveTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivLiveImg, @NonNull RelativeLayout rlTop, @NonNull View topBarLine,
      @NonNull View tvLive1, @NonNull TextView tvLiveImg, @NonNull TextView tvLiveImgAdd,
      @NonNull TextView tvLiveTitle, @NonNull LinearLayout tvLiveTitleLayout) {
    this.rootView = rootView;
    this.btnStartLive = btnStartLive;
    this.etLiveTitle = etLiveTitle;
    this.ivBack = ivBack;
    this.ivLiveImg = ivLiveImg;
    this.rlTop = rlTop;
    this.topBarLine = topBarLine;
    this.tvLive1 = tvLive1;
    this.tvLiveImg = tvLiveImg;
    this.tvLiveImgAdd = tvLiveImgAdd;
    this.tvLiveTitle = tvLiveTitle;
    this.tvLiveTitleLayout = tvLiveTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so there are no layout parameters from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_live_create_room, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveCreateRoomBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      // Order matters only for the error. With btn_start_live and et_live_title present but
      // iv_back missing, id equals iv_back when the block is left, and that name is reported.
      id = ResourceIds.btn_start_live;
      Button btnStartLive = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLive == null) {
        break missingId;
      }

      id = ResourceIds.et_live_title;
      EditText etLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (etLiveTitle == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.iv_live_img;
      ImageView ivLiveImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveImg == null) {
        break missingId;
      }

      id = ResourceIds.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = ResourceIds.top_bar_line;
      View topBarLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarLine == null) {
        break missingId;
      }

      id = ResourceIds.tv_live1;
      View tvLive1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLive1 == null) {
        break missingId;
      }

      id = ResourceIds.tv_live_img;
      TextView tvLiveImg = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveImg == null) {
        break missingId;
      }

      id = ResourceIds.tv_live_img_add;
      TextView tvLiveImgAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveImgAdd == null) {
        break missingId;
      }

      id = ResourceIds.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_live_title_layout;
      LinearLayout tvLiveTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitleLayout == null) {
        break missingId;
      }

      // Every local is non-null here; the root cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new ActivityLiveCreateRoomBinding((LinearLayout) rootView, btnStartLive, etLiveTitle,
          ivBack, ivLiveImg, rlTop, topBarLine, tvLive1, tvLiveImg, tvLiveImgAdd, tvLiveTitle,
          tvLiveTitleLayout);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
