/*
 * Fills the shared dialog layout from one dating item and shows it from the constructor, so
 * creating the dialog is enough to open it. The title is the name. The message joins age, area and
 * description, with separators only between the parts that are present. The chat button either
 * starts a chat with the item's id and name, or is hidden.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatActivityLauncher;

import cn.dorvavia.R;

/**
 * Shows a dating user's card (picture, name, age, area and words) as soon as it is made. With
 * canChat its button opens the chat with that user; without, the card only closes.
 */
public class JiaoYouDetailDialog extends Dialog {

    public JiaoYouDetailDialog(final Activity activity, final JiaoyouItemsBean item, boolean canChat) {
        super(activity);
        setContentView(R.layout.coreview_dialog);
        ((TextView) findViewById(R.id.tv_cd_title)).setText(item.getName());
        // Each part is added only when present, and a separator only when text comes before it.
        // Age 25 and area "X" with no description give "25岁 · X". A description alone gives just
        // the description.
        StringBuilder info = new StringBuilder();
        if (item.getAge() > 0) {
            info.append(item.getAge()).append("岁");
        }
        if (!TextUtils.isEmpty(item.getArea())) {
            info.append(info.length() > 0 ? " · " : "").append(item.getArea());
        }
        if (!TextUtils.isEmpty(item.getDescription())) {
            info.append(info.length() > 0 ? "\n" : "").append(item.getDescription());
        }
        ((TextView) findViewById(R.id.tv_cd_message)).setText(info);
        ImageView image = findViewById(R.id.iv_cd_image);
        String imageId = item.getImageId();
        if (!TextUtils.isEmpty(imageId)) {
            image.setVisibility(View.VISIBLE);
            // The image id may hold several ids joined by commas, and only the first one is shown.
            ImageLoader.getInstance().displayImage(imageId.split(",")[0], image);
        }
        TextView close = findViewById(R.id.bt_cd_negative);
        close.setOnClickListener(v -> dismiss());
        TextView chat = findViewById(R.id.bt_cd_positive);
        if (canChat) {
            chat.setText(R.string.coreview_dating_match_chat);
            chat.setOnClickListener(v -> {
                dismiss();
                ChatActivityLauncher.startChat(activity, "", item.getId(), item.getName(), null, "dating");
            });
        } else {
            chat.setVisibility(View.GONE);
        }
        show();
    }
}
