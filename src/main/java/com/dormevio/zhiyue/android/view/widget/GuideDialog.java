package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.dorvavia.R;

/**
 * Shown once, after the first like: tells how liking works (swipe right or tap the heart). It shows itself.
 */
public class GuideDialog extends Dialog {

    public GuideDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.coreview_dialog);
        ((TextView) findViewById(R.id.tv_cd_title)).setText(R.string.coreview_dating_guide_title);
        ((TextView) findViewById(R.id.tv_cd_message)).setText(R.string.coreview_dating_guide_message);
        findViewById(R.id.bt_cd_negative).setVisibility(View.GONE);
        TextView button = findViewById(R.id.bt_cd_positive);
        button.setText(R.string.coreview_ok);
        button.setOnClickListener(v -> {
            dismiss();
        });
        show();
    }
}
