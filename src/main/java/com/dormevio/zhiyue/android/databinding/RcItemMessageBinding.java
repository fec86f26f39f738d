/*
 * Holds typed references to the twenty-three views of one inflated rc_item_message layout, so
 * callers use fields instead of repeated lookups. The inflate overloads load that layout from
 * io.rong.sight resources and pass its root to bind. bind looks up twenty-two children in a fixed
 * order, taking nine ids from cn.dorvavia.R and thirteen from io.rong.sight.R, and uses the root
 * itself as rcLayoutItemMessage. A missing child ends the build with a NullPointerException that
 * names its id, so an instance exists only when every field is filled.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;

import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;

public final class RcItemMessageBinding implements ViewBinding {
  /**
   * Same object as rcLayoutItemMessage; bind sets both from the view it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContentLayout;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final HgImageView ivLeftHg;

  @NonNull
  public final HgImageView ivRightHg;

  @NonNull
  public final VImageView ivVLeft;

  @NonNull
  public final VImageView ivVRight;

  @NonNull
  public final LinearLayout llMessageCheck;

  /**
   * Typed as CheckBox, so the view with message_check must be a CheckBox or a subclass, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox messageCheck;

  @NonNull
  public final ProviderContainerView rcContent;

  @NonNull
  public final LinearLayout rcLayout;

  /**
   * Filled by casting the root view, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rcLayoutItemMessage;

  @NonNull
  public final AsyncImageView rcLeft;

  @NonNull
  public final ProgressBar rcProgress;

  @NonNull
  public final TextView rcReadReceipt;

  @NonNull
  public final TextView rcReadReceiptRequest;

  @NonNull
  public final TextView rcReadReceiptStatus;

  @NonNull
  public final AsyncImageView rcRight;

  @NonNull
  public final TextView rcSentStatus;

  @NonNull
  public final TextView rcTime;

  @NonNull
  public final TextView rcTitle;

  @NonNull
  public final ImageView rcWarning;

  /**
   * Declared as a plain View, so any view type with white_for_hg is accepted.
   */
  @NonNull
  public final View whiteForHg;

  /**
   * Private: bind is the only caller, and it calls this only after all twenty-two lookups return
   * non-null.
   */
  private RcItemMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContentLayout, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull HgImageView ivLeftHg,
      @NonNull HgImageView ivRightHg, @NonNull VImageView ivVLeft, @NonNull VImageView ivVRight,
      @NonNull LinearLayout llMessageCheck, @NonNull CheckBox messageCheck,
      @NonNull ProviderContainerView rcContent, @NonNull LinearLayout rcLayout,
      @NonNull RelativeLayout rcLayoutItemMessage, @NonNull AsyncImageView rcLeft,
      @NonNull ProgressBar rcProgress, @NonNull TextView rcReadReceipt,
      @NonNull TextView rcReadReceiptRequest, @NonNull TextView rcReadReceiptStatus,
      @NonNull AsyncImageView rcRight, @NonNull TextView rcSentStatus, @NonNull TextView rcTime,
      @NonNull TextView rcTitle, @NonNull ImageView rcWarning, @NonNull View whiteForHg) {
    this.rootView = rootView;
    this.flContentLayout = flContentLayout;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.ivLeftHg = ivLeftHg;
    this.ivRightHg = ivRightHg;
    this.ivVLeft = ivVLeft;
    this.ivVRight = ivVRight;
    this.llMessageCheck = llMessageCheck;
    this.messageCheck = messageCheck;
    this.rcContent = rcContent;
    this.rcLayout = rcLayout;
    this.rcLayoutItemMessage = rcLayoutItemMessage;
    this.rcLeft = rcLeft;
    this.rcProgress = rcProgress;
    this.rcReadReceipt = rcReadReceipt;
    this.rcReadReceiptRequest = rcReadReceiptRequest;
    this.rcReadReceiptStatus = rcReadReceiptStatus;
    this.rcRight = rcRight;
    this.rcSentStatus = rcSentStatus;
    this.rcTime = rcTime;
    this.rcTitle = rcTitle;
    this.rcWarning = rcWarning;
    this.whiteForHg = whiteForHg;
  }

  /**
   * Returns the inflated layout's top view, never the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from the inflater, and its layout_
   * attributes apply only once the caller adds it with params.
   */
  @NonNull
  public static RcItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static RcItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; with true the inflater returns
    // the parent, and bind would cast and search that instead. Passing the parent still gives the
    // root matching layout params.
    View root = inflater.inflate(io.rong.sight.R.layout.rc_item_message, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a missing-view exception from bind leaves it inside
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, and every id below must sit somewhere beneath it on a view
   * of the declared type or a subclass.
   */
  @NonNull
  public static RcItemMessageBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // A break leaves id holding the id of the failed lookup. findChildViewById searches only
    // rootView's children and returns null for a root that is not a ViewGroup, so then
    // fl_content_layout is reported first.
    missingId: {
      id = cn.dorvavia.R.id.fl_content_layout;
      FrameLayout flContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (flContentLayout == null) {
        break missingId;
      }

      id = cn.dorvavia.R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = cn.dorvavia.R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = cn.dorvavia.R.id.iv_left_hg;
      HgImageView ivLeftHg = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHg == null) {
        break missingId;
      }

      id = cn.dorvavia.R.id.iv_right_hg;
      HgImageView ivRightHg = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHg == null) {
        break missingId;
      }

      id = cn.dorvavia.R.id.iv_v_left;
      VImageView ivVLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivVLeft == null) {
        break missingId;
      }

      id = cn.dorvavia.R.id.iv_v_right;
      VImageView ivVRight = ViewBindings.findChildViewById(rootView, id);
      if (ivVRight == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.ll_message_check;
      LinearLayout llMessageCheck = ViewBindings.findChildViewById(rootView, id);
      if (llMessageCheck == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.message_check;
      CheckBox messageCheck = ViewBindings.findChildViewById(rootView, id);
      if (messageCheck == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_content;
      ProviderContainerView rcContent = ViewBindings.findChildViewById(rootView, id);
      if (rcContent == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_layout;
      LinearLayout rcLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcLayout == null) {
        break missingId;
      }

      // This cast follows eleven lookups, so a missing view among them is reported before a wrong
      // root type throws ClassCastException here.
      RelativeLayout rcLayoutItemMessage = (RelativeLayout) rootView;

      id = io.rong.sight.R.id.rc_left;
      AsyncImageView rcLeft = ViewBindings.findChildViewById(rootView, id);
      if (rcLeft == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_progress;
      ProgressBar rcProgress = ViewBindings.findChildViewById(rootView, id);
      if (rcProgress == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_read_receipt;
      TextView rcReadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (rcReadReceipt == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_read_receipt_request;
      TextView rcReadReceiptRequest = ViewBindings.findChildViewById(rootView, id);
      if (rcReadReceiptRequest == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_read_receipt_status;
      TextView rcReadReceiptStatus = ViewBindings.findChildViewById(rootView, id);
      if (rcReadReceiptStatus == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_right;
      AsyncImageView rcRight = ViewBindings.findChildViewById(rootView, id);
      if (rcRight == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_sent_status;
      TextView rcSentStatus = ViewBindings.findChildViewById(rootView, id);
      if (rcSentStatus == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_time;
      TextView rcTime = ViewBindings.findChildViewById(rootView, id);
      if (rcTime == null) {
        break missingId;
      }

      // Unlike most rc_ ids here, rc_title comes from cn.dorvavia.R. Renaming or moving it in
      // either resource set would break this lookup.
      id = cn.dorvavia.R.id.rc_title;
      TextView rcTitle = ViewBindings.findChildViewById(rootView, id);
      if (rcTitle == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_warning;
      ImageView rcWarning = ViewBindings.findChildViewById(rootView, id);
      if (rcWarning == null) {
        break missingId;
      }

      id = cn.dorvavia.R.id.white_for_hg;
      View whiteForHg = ViewBindings.findChildViewById(rootView, id);
      if (whiteForHg == null) {
        break missingId;
      }

      // The same root object fills both rootView and rcLayoutItemMessage.
      return new RcItemMessageBinding((RelativeLayout) rootView, flContentLayout, flLeft, flRight,
          ivLeftHg, ivRightHg, ivVLeft, ivVRight, llMessageCheck, messageCheck, rcContent, rcLayout,
          rcLayoutItemMessage, rcLeft, rcProgress, rcReadReceipt, rcReadReceiptRequest,
          rcReadReceiptStatus, rcRight, rcSentStatus, rcTime, rcTitle, rcWarning, whiteForHg);
    }
    // Example: if rc_time is absent, id still holds its value, so getResourceName returns its
    // package:type/entry name and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
