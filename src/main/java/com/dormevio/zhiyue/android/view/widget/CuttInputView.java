package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.dorvavia.R;

/**
 * The comment bar at the foot of a screen: a text field and a send button, above a container for
 * the emoticon panel. {@link InputViewController} runs it.
 */
public class CuttInputView extends LinearLayout {

    public CuttInputView(Context context) {
        this(context, null);
    }

    public CuttInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.coreview_cutt_input, this, true);
    }

    public ViewGroup getInputBar() {
        return findViewById(R.id.ll_ci_bar);
    }

    public EditText getEditText() {
        return findViewById(R.id.et_ci_text);
    }

    public Button getSendButton() {
        return findViewById(R.id.bt_ci_send);
    }

    public ViewGroup getContainer() {
        return findViewById(R.id.fl_ci_container);
    }
}
