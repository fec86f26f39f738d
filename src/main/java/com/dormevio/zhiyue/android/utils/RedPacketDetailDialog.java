package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.databinding.DialogLayoutGetRedPacketBinding;

import io.rong.imkit.model.UIMessage;

import java.math.BigDecimal;

/**
 * A red packet of a chat message as the server holds it (redPacket/get): who sent it and their wishes; the amount,
 * in yuan, shows only once it may be opened.
 */
public class RedPacketDetailDialog {

    private final Activity activity;
    private final Dialog dialog;
    private final DialogLayoutGetRedPacketBinding binding;

    /** The dialog of the packet the chat message holds. */
    public RedPacketDetailDialog(Activity activity, UIMessage message) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        this.binding = DialogLayoutGetRedPacketBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.btnCloseDialogRedPacket.setOnClickListener(v -> dialog.dismiss());
    }

    public void show(RedPacketData data, boolean canOpen) {
        if (activity.isFinishing() || data == null) {
            return;
        }
        binding.nameSenderRedPacket.setText(data.getSenderName());
        binding.tvThanksFollowText.setText(data.getWishes());
        binding.tvAmountGetRedPacket.setText(BigDecimal.valueOf(data.getAmount(), 2).toPlainString());
        binding.tvAmountGetRedPacket.setVisibility(canOpen ? View.VISIBLE : View.GONE);
        binding.layoutGetRedPacketFail.setVisibility(View.GONE);
        dialog.show();
    }
}
