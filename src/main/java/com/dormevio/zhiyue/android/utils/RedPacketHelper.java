package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyRedPacketActivity;

/**
 * Tells the user that following the author won a red packet, and opens the user's red packets when
 * asked.
 */
public class RedPacketHelper {

    private final Activity activity;

    public RedPacketHelper(Activity activity) {
        this.activity = activity;
    }

    public void show(RedPacketData redPacket) {
        if (redPacket == null || activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("恭喜获得一个红包")
                .setPositiveButton("查看", (dialog, which) -> MyRedPacketActivity.start(activity))
                .setNegativeButton("关闭", null)
                .show();
    }
}
