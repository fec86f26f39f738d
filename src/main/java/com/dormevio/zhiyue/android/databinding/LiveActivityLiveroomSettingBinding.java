/*
 * Binds the live_activity_liveroom_setting layout to typed view references. The inflate overloads
 * build the view tree from the layout and pass its root to bind. bind looks up eleven child views
 * by id in a fixed order and hands them, with the root, to the private constructor. A binding is
 * created only when every lookup succeeds. The first id that finds nothing ends the bind with a
 * NullPointerException naming that id. All fields are final and set once, so a holder of the
 * binding always sees the same view objects.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class LiveActivityLiveroomSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. The cast in bind requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout confirmBeginLive;

  @NonNull
  public final ImageView jwKaiboBtn;

  @NonNull
  public final ImageView jwKaiboBtn0;

  @NonNull
  public final ImageView jwKaiboBtn1;

  @NonNull
  public final TextView liveRoomPeopleNum;

  @NonNull
  public final ImageView settingArrowRight;

  @NonNull
  public final ImageView settingBack;

  @NonNull
  public final EditText settingName;

  @NonNull
  public final RelativeLayout settingRoomPeopleNum;

  @NonNull
  public final RelativeLayout sub1BeginLive;

  @NonNull
  public final RelativeLayout subBeginLive;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private LiveActivityLiveroomSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout confirmBeginLive, @NonNull ImageView jwKaiboBtn,
      @NonNull ImageView jwKaiboBtn0, @NonNull ImageView jwKaiboBtn1,
      @NonNull TextView liveRoomPeopleNum, @NonNull ImageView settingArrowRight,
      @NonNull ImageView settingBack, @NonNull EditText settingName,
      @NonNull RelativeLayout settingRoomPeopleNum, @NonNull RelativeLayout sub1BeginLive,
      @NonNull RelativeLayout subBeginLive) {
    this.rootView = rootView;
    this.confirmBeginLive = confirmBeginLive;
    this.jwKaiboBtn = jwKaiboBtn;
    this.jwKaiboBtn0 = jwKaiboBtn0;
    this.jwKaiboBtn1 = jwKaiboBtn1;
    this.liveRoomPeopleNum = liveRoomPeopleNum;
    this.settingArrowRight = settingArrowRight;
    this.settingBack = settingBack;
    this.settingName = settingName;
    this.settingRoomPeopleNum = settingRoomPeopleNum;
    this.sub1BeginLive = sub1BeginLive;
    this.subBeginLive = subBeginLive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveActivityLiveroomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveActivityLiveroomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater build layout params for the parent's
    // type without attaching the view. Attaching is done separately below, so bind always receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.live_activity_liveroom_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller passing true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveActivityLiveroomSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks past the return to the throw below, with id still
    // holding the id that failed. Because lookups run in a fixed order, if both setting_back and
    // setting_name are absent, setting_back is the one reported.
    missingId: {
      id = R.ResourceIds.confirm_begin_live;
      RelativeLayout confirmBeginLive = ViewBindings.findChildViewById(rootView, id);
      if (confirmBeginLive == null) {
        break missingId;
      }

      id = R.ResourceIds.jw_kaibo_btn;
      ImageView jwKaiboBtn = ViewBindings.findChildViewById(rootView, id);
      if (jwKaiboBtn == null) {
        break missingId;
      }

      id = R.ResourceIds.jw_kaibo_btn0;
      ImageView jwKaiboBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (jwKaiboBtn0 == null) {
        break missingId;
      }

      id = R.ResourceIds.jw_kaibo_btn1;
      ImageView jwKaiboBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (jwKaiboBtn1 == null) {
        break missingId;
      }

      id = R.ResourceIds.live_room_people_num;
      TextView liveRoomPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomPeopleNum == null) {
        break missingId;
      }

      id = R.ResourceIds.setting_arrow_right;
      ImageView settingArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (settingArrowRight == null) {
        break missingId;
      }

      id = R.ResourceIds.setting_back;
      ImageView settingBack = ViewBindings.findChildViewById(rootView, id);
      if (settingBack == null) {
        break missingId;
      }

      id = R.ResourceIds.setting_name;
      EditText settingName = ViewBindings.findChildViewById(rootView, id);
      if (settingName == null) {
        break missingId;
      }

      id = R.ResourceIds.setting_room_people_num;
      RelativeLayout settingRoomPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (settingRoomPeopleNum == null) {
        break missingId;
      }

      id = R.ResourceIds.sub1_begin_live;
      RelativeLayout sub1BeginLive = ViewBindings.findChildViewById(rootView, id);
      if (sub1BeginLive == null) {
        break missingId;
      }

      id = R.ResourceIds.sub_begin_live;
      RelativeLayout subBeginLive = ViewBindings.findChildViewById(rootView, id);
      if (subBeginLive == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout. That
      // check happens only after all eleven lookups pass.
      return new LiveActivityLiveroomSettingBinding((RelativeLayout) rootView, confirmBeginLive,
          jwKaiboBtn, jwKaiboBtn0, jwKaiboBtn1, liveRoomPeopleNum, settingArrowRight, settingBack,
          settingName, settingRoomPeopleNum, sub1BeginLive, subBeginLive);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
