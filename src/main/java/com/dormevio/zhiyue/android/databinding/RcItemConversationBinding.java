/*
 * Wraps one inflated rc_item_conversation layout so callers reach its fifteen views through typed
 * final fields instead of repeated lookups. Either inflate overload loads that layout from
 * io.rong.sight resources and hands the root to bind. bind finds fourteen children by id in a
 * fixed order, mixing ids from cn.dorvavia.R and io.rong.sight.R, and uses the root itself as
 * rcItemConversation. A missing child stops the build with a NullPointerException that names its
 * id, so an instance exists only when every field is filled.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class RcItemConversationBinding implements ViewBinding {
  /**
   * Same object as rcItemConversation, since both are set from the one view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HgImageView ivLeftHg;

  @NonNull
  public final VImageView ivVLeft;

  @NonNull
  public final ProviderContainerView rcContent;

  @NonNull
  public final FrameLayout rcItem1;

  @NonNull
  public final FrameLayout rcItem2;

  /**
   * Not looked up by id: bind fills it by casting the root view itself.
   */
  @NonNull
  public final RelativeLayout rcItemConversation;

  @NonNull
  public final AsyncImageView rcLeft;

  @NonNull
  public final AsyncImageView rcRight;

  @NonNull
  public final TextView rcUnreadMessage;

  @NonNull
  public final ImageView rcUnreadMessageIcon;

  @NonNull
  public final ImageView rcUnreadMessageIconRight;

  @NonNull
  public final TextView rcUnreadMessageRight;

  @NonNull
  public final FrameLayout rcUnreadViewLeft;

  @NonNull
  public final FrameLayout rcUnreadViewRight;

  /**
   * Declared as a plain View, so any view type that carries white_for_hg in the layout is
   * accepted.
   */
  @NonNull
  public final View whiteForHg;

  private RcItemConversationBinding(@NonNull RelativeLayout rootView, @NonNull HgImageView ivLeftHg,
      @NonNull VImageView ivVLeft, @NonNull ProviderContainerView rcContent,
      @NonNull FrameLayout rcItem1, @NonNull FrameLayout rcItem2,
      @NonNull RelativeLayout rcItemConversation, @NonNull AsyncImageView rcLeft,
      @NonNull AsyncImageView rcRight, @NonNull TextView rcUnreadMessage,
      @NonNull ImageView rcUnreadMessageIcon, @NonNull ImageView rcUnreadMessageIconRight,
      @NonNull TextView rcUnreadMessageRight, @NonNull FrameLayout rcUnreadViewLeft,
      @NonNull FrameLayout rcUnreadViewRight, @NonNull View whiteForHg) {
    this.rootView = rootView;
    this.ivLeftHg = ivLeftHg;
    this.ivVLeft = ivVLeft;
    this.rcContent = rcContent;
    this.rcItem1 = rcItem1;
    this.rcItem2 = rcItem2;
    this.rcItemConversation = rcItemConversation;
    this.rcLeft = rcLeft;
    this.rcRight = rcRight;
    this.rcUnreadMessage = rcUnreadMessage;
    this.rcUnreadMessageIcon = rcUnreadMessageIcon;
    this.rcUnreadMessageIconRight = rcUnreadMessageIconRight;
    this.rcUnreadMessageRight = rcUnreadMessageRight;
    this.rcUnreadViewLeft = rcUnreadViewLeft;
    this.rcUnreadViewRight = rcUnreadViewRight;
    this.whiteForHg = whiteForHg;
  }

  /**
   * Returns the view passed to bind, which is the top of the inflated layout and not any parent it
   * was added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no ViewGroup to make layout params from, so the root's layout_
   * attributes take no effect until the caller adds the view with params of its own.
   */
  @NonNull
  public static RcItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static RcItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself; with true it would return
    // the parent, and bind would search and cast the wrong view. The parent is still passed so the
    // root gets layout params from it.
    View root = inflater.inflate(io.rong.sight.R.layout.rc_item_conversation, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind then throws for a missing view, the root stays added to
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast below throws ClassCastException. The ids come
   * from two R classes, cn.dorvavia and io.rong.sight. The one layout must hold a view for
   * each of them.
   */
  @NonNull
  public static RcItemConversationBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Any break jumps past this block with id still holding the id of the lookup that failed.
    // findChildViewById searches only the children of rootView and returns null when rootView is
    // not a ViewGroup, so in that case the first lookup already fails.
    missingId: {
      id = cn.dorvavia.R.id.iv_left_hg;
      HgImageView ivLeftHg = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHg == null) {
        break missingId;
      }

      id = cn.dorvavia.R.id.iv_v_left;
      VImageView ivVLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivVLeft == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_content;
      ProviderContainerView rcContent = ViewBindings.findChildViewById(rootView, id);
      if (rcContent == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_item1;
      FrameLayout rcItem1 = ViewBindings.findChildViewById(rootView, id);
      if (rcItem1 == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_item2;
      FrameLayout rcItem2 = ViewBindings.findChildViewById(rootView, id);
      if (rcItem2 == null) {
        break missingId;
      }

      // The cast runs after the first five lookups, so a missing view among those five is reported
      // before a wrong root type throws ClassCastException here.
      RelativeLayout rcItemConversation = (RelativeLayout) rootView;

      id = io.rong.sight.R.id.rc_left;
      AsyncImageView rcLeft = ViewBindings.findChildViewById(rootView, id);
      if (rcLeft == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_right;
      AsyncImageView rcRight = ViewBindings.findChildViewById(rootView, id);
      if (rcRight == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_unread_message;
      TextView rcUnreadMessage = ViewBindings.findChildViewById(rootView, id);
      if (rcUnreadMessage == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_unread_message_icon;
      ImageView rcUnreadMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (rcUnreadMessageIcon == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_unread_message_icon_right;
      ImageView rcUnreadMessageIconRight = ViewBindings.findChildViewById(rootView, id);
      if (rcUnreadMessageIconRight == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_unread_message_right;
      TextView rcUnreadMessageRight = ViewBindings.findChildViewById(rootView, id);
      if (rcUnreadMessageRight == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_unread_view_left;
      FrameLayout rcUnreadViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (rcUnreadViewLeft == null) {
        break missingId;
      }

      id = io.rong.sight.R.id.rc_unread_view_right;
      FrameLayout rcUnreadViewRight = ViewBindings.findChildViewById(rootView, id);
      if (rcUnreadViewRight == null) {
        break missingId;
      }

      id = cn.dorvavia.R.id.white_for_hg;
      View whiteForHg = ViewBindings.findChildViewById(rootView, id);
      if (whiteForHg == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, and the result is the same object as
      // rcItemConversation.
      return new RcItemConversationBinding((RelativeLayout) rootView, ivLeftHg, ivVLeft, rcContent,
          rcItem1, rcItem2, rcItemConversation, rcLeft, rcRight, rcUnreadMessage, rcUnreadMessageIcon,
          rcUnreadMessageIconRight, rcUnreadMessageRight, rcUnreadViewLeft, rcUnreadViewRight,
          whiteForHg);
    }
    // Example: if rc_left is absent, id was last set for that lookup, so getResourceName gives its
    // full name in package:type/entry form and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
