/*
 * Maps the invitation dialog layout, a RelativeLayout with agree and refuse texts, an avatar,
 * name, area, sex icon and a tip, onto typed fields of one object. Both inflate paths end in bind,
 * which resolves eight ids in turn. It builds the instance through the private constructor only if
 * all eight exist; the first missing id becomes a NullPointerException message.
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

public final class DialogLiveInvitedBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, which is what getRoot returns and what bind casts the inflated root
   * to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final TextView area;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView masterTip;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView refuseBtn;

  @NonNull
  public final ImageView sex;

  private DialogLiveInvitedBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreeBtn,
      @NonNull TextView area, @NonNull ImageView avatar, @NonNull TextView masterTip,
      @NonNull TextView name, @NonNull LinearLayout nameLayout, @NonNull TextView refuseBtn,
      @NonNull ImageView sex) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.area = area;
    this.avatar = avatar;
    this.masterTip = masterTip;
    this.name = name;
    this.nameLayout = nameLayout;
    this.refuseBtn = refuseBtn;
    this.sex = sex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_invited, parent, false);
    // The inflater was told not to attach, so the root is added to parent only here; parent must
    // be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveInvitedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    missingId: {
      id = R.id.agree_btn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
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

      id = R.id.master_tip;
      TextView masterTip = ViewBindings.findChildViewById(rootView, id);
      if (masterTip == null) {
        break missingId;
      }

      // The name id comes from io.rong.sight.R instead of the app's R class, so the layout's name
      // view must carry that id value.
      id = io.rong.sight.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      // Declared as LinearLayout, so a view of another type under name_layout would throw
      // ClassCastException on this assignment.
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.refuse_btn;
      TextView refuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseBtn == null) {
        break missingId;
      }

      id = R.id.sex;
      ImageView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, even if all
      // eight children were found.
      return new DialogLiveInvitedBinding((RelativeLayout) rootView, agreeBtn, area, avatar,
          masterTip, name, nameLayout, refuseBtn, sex);
    }
    // With sex absent, for instance, the seven earlier lookups pass, id holds R.id.sex, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
