/*
 * Shows a dialog for a red packet that has already been opened, filling the shared get-red-packet
 * layout with the sender's avatar, name, wishes and amount. The constructor inflates the layout
 * once and wires the close button. show can then be called any number of times, refilling the same
 * views before displaying the dialog.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.databinding.DialogLayoutGetRedPacketBinding;

import image.ImageLoader;

/**
 * A red packet already opened: who sent it, their wishes and the amount it held.
 */
public class RedPacketOpenDialog {

    private final Activity activity;
    private final Dialog dialog;
    private final DialogLayoutGetRedPacketBinding binding;

    public RedPacketOpenDialog(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        this.binding = DialogLayoutGetRedPacketBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.btnCloseDialogRedPacket.setOnClickListener(v -> dialog.dismiss());
    }

    public void show(Uri portraitUri, String nickName, String wishes, int amount) {
        // Showing a dialog over a finishing activity can fail for lack of a valid window, so
        // nothing happens in that case.
        if (activity.isFinishing()) {
            return;
        }
        // With no portrait URI the image view is left untouched, keeping whatever it showed
        // before.
        if (portraitUri != null) {
            ImageLoader.getInstance().displayImage(binding.imgSenderAvatarRedPacket, portraitUri, null);
        }
        binding.nameSenderRedPacket.setText(nickName);
        binding.tvThanksFollowText.setText(wishes);
        // The amount is shown as the bare integer with no scaling, so 150 shows as "150".
        binding.tvAmountGetRedPacket.setText(String.valueOf(amount));
        // The layout's failure section is hidden because this dialog only shows an opened packet.
        binding.layoutGetRedPacketFail.setVisibility(View.GONE);
        dialog.show();
    }
}
