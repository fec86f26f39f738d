/*
 * Binds the fragment_dating_message layout, rooted in a RelativeLayout, to fourteen typed view
 * fields. These include a BGARefreshLayout, a RecyclerView, a NormalListTagView and reminder and
 * no-data views. inflate builds the tree and forwards it to bind. bind resolves the fourteen IDs
 * in declaration order and either returns a binding whose fields are all non-null or throws naming
 * the first missing ID. getRoot returns a RelativeLayout, so bind's cast fails if the layout's
 * root element changes type.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

public final class FragmentDatingMessageBinding implements ViewBinding {
  /**
   * This is the only field not exposed publicly. Callers reach it through getRoot, which returns
   * it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final BGARefreshLayout fdmBgaRefresh;

  @NonNull
  public final LinearLayout fdmLlNodata;

  @NonNull
  public final LinearLayout fdmLlReminder;

  @NonNull
  public final ImageView fdmLmReminderClose;

  @NonNull
  public final TextView fdmLmReminderText;

  @NonNull
  public final FrameLayout fdmMsgContainer;

  @NonNull
  public final NormalListTagView fdmNltvTag;

  @NonNull
  public final LinearLayout fdmNltvTagContainer;

  /**
   * Typed as plain View, so bind stores whatever element carries fdm_nltv_tag_container_lin
   * without a cast.
   */
  @NonNull
  public final View fdmNltvTagContainerLin;

  @NonNull
  public final RecyclerView fdmRecyclerList;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerFinish;

  @NonNull
  public final View vStateBar;

  /**
   * The parameter order must match the argument order at the end of bind. Neighbouring parameters
   * of the same type, such as fdmLlNodata and fdmLlReminder, would still compile if swapped, so
   * reorder both places together.
   */
  private FragmentDatingMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull BGARefreshLayout fdmBgaRefresh,
      @NonNull LinearLayout fdmLlNodata, @NonNull LinearLayout fdmLlReminder,
      @NonNull ImageView fdmLmReminderClose, @NonNull TextView fdmLmReminderText,
      @NonNull FrameLayout fdmMsgContainer, @NonNull NormalListTagView fdmNltvTag,
      @NonNull LinearLayout fdmNltvTagContainer, @NonNull View fdmNltvTagContainerLin,
      @NonNull RecyclerView fdmRecyclerList, @NonNull RelativeLayout header,
      @NonNull ImageView headerFinish, @NonNull View vStateBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fdmBgaRefresh = fdmBgaRefresh;
    this.fdmLlNodata = fdmLlNodata;
    this.fdmLlReminder = fdmLlReminder;
    this.fdmLmReminderClose = fdmLmReminderClose;
    this.fdmLmReminderText = fdmLmReminderText;
    this.fdmMsgContainer = fdmMsgContainer;
    this.fdmNltvTag = fdmNltvTag;
    this.fdmNltvTagContainer = fdmNltvTagContainer;
    this.fdmNltvTagContainerLin = fdmNltvTagContainerLin;
    this.fdmRecyclerList = fdmRecyclerList;
    this.header = header;
    this.headerFinish = headerFinish;
    this.vStateBar = vStateBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; the addView below does the attaching.
    // parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dating_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatingMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the next ID in id before looking it up, so when a lookup returns null the
    // break leaves id naming that view. For example, a layout lacking only fdm_recycler_list
    // passes the first ten lookups and breaks at the eleventh, and the message names
    // fdm_recycler_list.
    missingId: {
      id = R.id.btn_back;
      FrameLayout btnBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fdm_bga_refresh;
      BGARefreshLayout fdmBgaRefresh = (BGARefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (fdmBgaRefresh == null) {
        break missingId;
      }

      id = R.id.fdm_ll_nodata;
      LinearLayout fdmLlNodata = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fdmLlNodata == null) {
        break missingId;
      }

      id = R.id.fdm_ll_reminder;
      LinearLayout fdmLlReminder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fdmLlReminder == null) {
        break missingId;
      }

      id = R.id.fdm_lm_reminder_close;
      ImageView fdmLmReminderClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fdmLmReminderClose == null) {
        break missingId;
      }

      id = R.id.fdm_lm_reminder_text;
      TextView fdmLmReminderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fdmLmReminderText == null) {
        break missingId;
      }

      id = R.id.fdm_msg_container;
      FrameLayout fdmMsgContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fdmMsgContainer == null) {
        break missingId;
      }

      id = R.id.fdm_nltv_tag;
      NormalListTagView fdmNltvTag = (NormalListTagView) ViewBindings.findChildViewById(rootView, id);
      if (fdmNltvTag == null) {
        break missingId;
      }

      id = R.id.fdm_nltv_tag_container;
      LinearLayout fdmNltvTagContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fdmNltvTagContainer == null) {
        break missingId;
      }

      id = R.id.fdm_nltv_tag_container_lin;
      View fdmNltvTagContainerLin = ViewBindings.findChildViewById(rootView, id);
      if (fdmNltvTagContainerLin == null) {
        break missingId;
      }

      id = R.id.fdm_recycler_list;
      RecyclerView fdmRecyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fdmRecyclerList == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_finish;
      ImageView headerFinish = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerFinish == null) {
        break missingId;
      }

      id = R.id.v_state_bar;
      View vStateBar = ViewBindings.findChildViewById(rootView, id);
      if (vStateBar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root is cast to RelativeLayout
      // here, so a layout with a different root type throws a ClassCastException.
      return new FragmentDatingMessageBinding((RelativeLayout) rootView, btnBack, fdmBgaRefresh,
          fdmLlNodata, fdmLlReminder, fdmLmReminderClose, fdmLmReminderText, fdmMsgContainer,
          fdmNltvTag, fdmNltvTagContainer, fdmNltvTagContainerLin, fdmRecyclerList, header,
          headerFinish, vStateBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
