package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.dorvavia.R;

/**
 * Tells that the people one likes are told when they like back; in guide mode it tells how to like. It shows itself.
 */
public class LikeTipDialog extends Dialog {

    public LikeTipDialog(Activity activity, boolean guideMode) {
        super(activity);
        setContentView(R.layout.coreview_dialog);
        ((TextView) findViewById(R.id.tv_cd_title)).setText(R.string.coreview_dating_like_tip_title);
        ((TextView) findViewById(R.id.tv_cd_message)).setText(guideMode ? R.string.coreview_dating_like_tip_guide : R.string.coreview_dating_like_tip_message);
        findViewById(R.id.bt_cd_negative).setVisibility(View.GONE);
        TextView button = findViewById(R.id.bt_cd_positive);
        button.setText(R.string.coreview_ok);
        button.setOnClickListener(v -> {
            dismiss();
        });
        show();
    }
}
