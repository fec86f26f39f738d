package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.databinding.DialogLayoutGetRedPacketBinding;
import com.dormevio.zhiyue.android.utils.im.SendRedPackageMessage;
import com.dormevio.zhiyue.android.utils.im.SendRedPackageMessageExtraMeta;

import io.rong.imkit.model.UIMessage;
import json.JsonParser;

/**
 * A red packet of a chat message that the server still holds: who sent it and their wishes; the amount shows only
 * once it may be opened.
 */
public class RedPacketDetailDialog {

    private final Activity activity;
    private final UIMessage message;
    private final Dialog dialog;
    private final DialogLayoutGetRedPacketBinding binding;

    public RedPacketDetailDialog(Activity activity, UIMessage message) {
        this.activity = activity;
        this.message = message;
        this.dialog = new Dialog(activity);
        this.binding = DialogLayoutGetRedPacketBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.btnCloseDialogRedPacket.setOnClickListener(v -> dialog.dismiss());
    }

    public void show(RedPacketData data, boolean canOpen) {
        if (activity.isFinishing() || data == null) {
            return;
        }
        SendRedPackageMessageExtraMeta extra = null;
        if (message.getContent() instanceof SendRedPackageMessage) {
            try {
                extra = JsonParser.parseObject(((SendRedPackageMessage) message.getContent()).getExtra(),
                        SendRedPackageMessageExtraMeta.class);
            } catch (Exception ignored) {
            }
        }
        binding.nameSenderRedPacket.setText(message.getMessage().getSenderUserId());
        binding.tvThanksFollowText.setText(extra == null ? "" : extra.getWishes());
        binding.tvAmountGetRedPacket.setText(extra == null ? "" : extra.getAmount());
        binding.tvAmountGetRedPacket.setVisibility(canOpen ? View.VISIBLE : View.GONE);
        binding.layoutGetRedPacketFail.setVisibility(View.GONE);
        dialog.show();
    }
}
