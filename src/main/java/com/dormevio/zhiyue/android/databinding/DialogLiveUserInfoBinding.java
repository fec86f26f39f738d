/*
 * Binds the dialog_live_user_info layout, exposing avatar, name, sex and area views, two
 * LinearLayout groups and four clickable TextViews as non-null fields. inflate creates the
 * RelativeLayout tree and hands it to bind. bind resolves the ten children one by one in
 * alphabetical field order and builds the holder only if every one exists. The class holds no
 * other state and changes no text or visibility itself; callers read and modify the fields
 * directly.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class DialogLiveUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The button-like fields are declared as TextView, not Button, so only TextView and View methods
   * are available on them without a cast.
   */
  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final TextView area;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView kitoutBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final ImageView sex;

  /**
   * Private; bind is the only path that calls it.
   */
  private DialogLiveUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreeBtn,
      @NonNull LinearLayout agreeLayout, @NonNull TextView area, @NonNull ImageView avatar,
      @NonNull TextView kitoutBtn, @NonNull TextView name, @NonNull LinearLayout nameLayout,
      @NonNull TextView negativeBtn, @NonNull TextView positiveBtn, @NonNull ImageView sex) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.agreeLayout = agreeLayout;
    this.area = area;
    this.avatar = avatar;
    this.kitoutBtn = kitoutBtn;
    this.name = name;
    this.nameLayout = nameLayout;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.sex = sex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root is attached below, and only on request.
    View root = inflater.inflate(R.layout.dialog_live_user_info, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for which ID gets reported. With both area and sex absent, the block
    // breaks at area and the message names area.
    missingId: {
      id = R.id.agree_btn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.agree_layout;
      LinearLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.kitout_btn;
      TextView kitoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (kitoutBtn == null) {
        break missingId;
      }

      // Unlike the other lookups in this block, this ID is taken from io.rong.sight.R.
      id = io.rong.sight.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.sex;
      ImageView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new DialogLiveUserInfoBinding((RelativeLayout) rootView, agreeBtn, agreeLayout, area,
          avatar, kitoutBtn, name, nameLayout, negativeBtn, positiveBtn, sex);
    }
    // Resolves the numeric ID to a name in the form package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
