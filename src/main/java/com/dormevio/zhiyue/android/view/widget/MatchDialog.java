/*
 * Fills the shared dialog layout with the match texts and a single button. The negative button is
 * hidden, and the positive one closes the dialog before opening the chat with matchId under
 * clipId, marked with the "match" source.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.chatting.ChatActivityLauncher;

import cn.dorvavia.R;

/**
 * Tells that two people liked each other; its button opens their chat.
 */
public class MatchDialog extends Dialog {

    public MatchDialog(final Activity activity, final String clipId, String myImageId, String matchImageUrl, final String matchId, String extra) {
        super(activity);
        setContentView(R.layout.coreview_dialog);
        ((TextView) findViewById(R.id.tv_cd_title)).setText(R.string.coreview_dating_match_title);
        ((TextView) findViewById(R.id.tv_cd_message)).setText(R.string.coreview_dating_match_message);
        findViewById(R.id.bt_cd_negative).setVisibility(View.GONE);
        TextView button = findViewById(R.id.bt_cd_positive);
        button.setText(R.string.coreview_dating_match_chat);
        button.setOnClickListener(v -> {
            // Dismissing first means the dialog is already gone when the chat screen opens.
            dismiss();
            ChatActivityLauncher.startChat(activity, clipId, matchId, "", null, "match");
        });
    }
}
