/*
 * Fills the shared dialog layout with the super-like texts and a single OK button that only
 * dismisses. The dialog shows itself from the constructor, so creating it is enough to display it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.dorvavia.R;

/**
 * Tells that the person on the top card super-liked the user. It shows itself.
 */
public class SuperLikeTipDialog extends Dialog {

    public SuperLikeTipDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.coreview_dialog);
        ((TextView) findViewById(R.id.tv_cd_title)).setText(R.string.coreview_dating_super_like_title);
        ((TextView) findViewById(R.id.tv_cd_message)).setText(R.string.coreview_dating_super_like_message);
        findViewById(R.id.bt_cd_negative).setVisibility(View.GONE);
        TextView button = findViewById(R.id.bt_cd_positive);
        button.setText(R.string.coreview_ok);
        button.setOnClickListener(v -> {
            dismiss();
        });
        // Because the dialog shows itself here, the caller does not need to call show.
        show();
    }
}
