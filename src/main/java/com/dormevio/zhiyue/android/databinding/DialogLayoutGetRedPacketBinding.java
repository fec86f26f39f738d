/*
 * Holds typed references to the views of the red-packet result dialog, so callers do not repeat
 * view lookups. inflate builds the view tree from dialog_layout_get_red_packet and passes its root
 * to bind. bind looks up each required child by id in a fixed order, then either returns a filled
 * binding or throws on the first child it cannot find. Every field is final and set once in the
 * private constructor, so a binding stays tied to the one tree it was made from.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class DialogLayoutGetRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCloseDialogRedPacket;

  @NonNull
  public final RoundImageView imgSenderAvatarRedPacket;

  /**
   * Same object as rootView: bind takes it from the root by cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout layDialog;

  @NonNull
  public final RelativeLayout layDialogContent;

  @NonNull
  public final LinearLayout layoutGetRedPacketFail;

  @NonNull
  public final TextView nameSenderRedPacket;

  @NonNull
  public final TextView tvAmountGetRedPacket;

  @NonNull
  public final TextView tvLookWallet;

  @NonNull
  public final TextView tvThanksFollowText;

  /**
   * Stores each view as given; bind has already checked every looked-up argument for null, which
   * is what backs the NonNull marks.
   */
  private DialogLayoutGetRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCloseDialogRedPacket, @NonNull RoundImageView imgSenderAvatarRedPacket,
      @NonNull LinearLayout layDialog, @NonNull RelativeLayout layDialogContent,
      @NonNull LinearLayout layoutGetRedPacketFail, @NonNull TextView nameSenderRedPacket,
      @NonNull TextView tvAmountGetRedPacket, @NonNull TextView tvLookWallet,
      @NonNull TextView tvThanksFollowText) {
    this.rootView = rootView;
    this.btnCloseDialogRedPacket = btnCloseDialogRedPacket;
    this.imgSenderAvatarRedPacket = imgSenderAvatarRedPacket;
    this.layDialog = layDialog;
    this.layDialogContent = layDialogContent;
    this.layoutGetRedPacketFail = layoutGetRedPacketFail;
    this.nameSenderRedPacket = nameSenderRedPacket;
    this.tvAmountGetRedPacket = tvAmountGetRedPacket;
    this.tvLookWallet = tvLookWallet;
    this.tvThanksFollowText = tvThanksFollowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutGetRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutGetRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps root as the inflated view itself, while
    // parent, if given, still supplies layout params; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_get_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutGetRedPacketBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.btn_close_dialog_red_packet;
      // Each lookup searches the views beneath rootView; the first null jumps to the throw with id
      // still holding that lookup's id.
      ImageButton btnCloseDialogRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialogRedPacket == null) {
        break missingId;
      }

      id = R.id.img_sender_avatar_red_packet;
      RoundImageView imgSenderAvatarRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (imgSenderAvatarRedPacket == null) {
        break missingId;
      }

      // The root is taken as the dialog container by cast, so a root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-view error.
      LinearLayout layDialog = (LinearLayout) rootView;

      id = R.id.lay_dialog_content;
      RelativeLayout layDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (layDialogContent == null) {
        break missingId;
      }

      id = R.id.layout_get_red_packet_fail;
      LinearLayout layoutGetRedPacketFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetRedPacketFail == null) {
        break missingId;
      }

      id = R.id.name_sender_red_packet;
      TextView nameSenderRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (nameSenderRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_amount_get_red_packet;
      TextView tvAmountGetRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountGetRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_look_wallet;
      TextView tvLookWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvLookWallet == null) {
        break missingId;
      }

      id = R.id.tv_thanks_follow_text;
      TextView tvThanksFollowText = ViewBindings.findChildViewById(rootView, id);
      if (tvThanksFollowText == null) {
        break missingId;
      }

      return new DialogLayoutGetRedPacketBinding((LinearLayout) rootView, btnCloseDialogRedPacket,
          imgSenderAvatarRedPacket, layDialog, layDialogContent, layoutGetRedPacketFail,
          nameSenderRedPacket, tvAmountGetRedPacket, tvLookWallet, tvThanksFollowText);
    }
    // For example, if tv_look_wallet is absent, every earlier lookup has passed and id holds
    // R.id.tv_look_wallet, so the message ends with that id's full resource name; views after it
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
