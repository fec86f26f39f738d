/*
 * Provides the live room's message input: an EditText plus a send button whose enabled state and
 * background track whether any text is present. A TextWatcher keeps sendEnabled in step as the
 * user types, the button passes the text to an OnSendListener, and the box is cleared and the
 * keyboard hidden only when that listener accepts the message. setInputText lets callers focus the
 * box and either prefill it or refresh the button state.
 */
package com.dormevio.zhiyue.android.view.activity.live2.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dorvavia.R;

/**
 * 自定义直播间输入框
 */

public class LiveInputView extends FrameLayout {

    public EditText msgInput;//输入框
    public Button sendButton;//发送按钮
    /**
     * True exactly when the box holds text; the watcher and setInputText both keep it and the
     * button background in step.
     */
    public boolean sendEnabled;
    public OnSendListener sendListener;

    public LiveInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }



    public LiveInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public final void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_live_keyboard_input, this);

        msgInput = view.findViewById(R.id.send_msg);
        sendButton = view.findViewById(R.id.send_btn);

        msgInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 ) {
                    // Once enabled, later keystrokes return early so the background is not set
                    // again on every character.
                    if (sendEnabled){
                        return ;
                    }
                    sendEnabled = true;
                    sendButton.setBackgroundResource(R.drawable.live_common_btn_bg);
                } else {
                    sendEnabled = false;
                    sendButton.setBackgroundResource(R.drawable.live_send_msg_btn_disabled_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the box is empty or no listener is set.
                if (!sendEnabled || sendListener == null) {
                    return;
                }
                // Clearing and hiding happen only when the listener returns true, so a false
                // result keeps the draft for another try; setText("") also fires the watcher,
                // which disables the button.
                if (sendListener.onSendBtnClick(msgInput.getText().toString())) {
                    msgInput.setText("");
                    hideKeyboard(context);
                }
            }
        });
    }



    /**
     * 收起些键盘
     * should be Activity
     * @param context
     */
    public static void hideKeyboard(Context context) {
        // The context must be an Activity or the cast throws ClassCastException; with no focused
        // view the keyboard is left alone.
        View view = ((Activity)context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setInputText(String str) {

        msgInput.requestFocus();
        // A null or empty argument leaves the text unchanged and only recomputes the button state
        // from what the box already holds.
        if (TextUtils.isEmpty(str)){
            if (msgInput.getText().length() > 0) {
                sendEnabled = true;
                sendButton.setBackgroundResource(R.drawable.live_common_btn_bg);
            } else {
                sendEnabled = false;
                sendButton.setBackgroundResource(R.drawable.live_send_msg_btn_disabled_bg);
            }
        } else {
            //show
            msgInput.setText(str);
        }

    }


    public void setListener(OnSendListener sendListener) {
        this.sendListener = sendListener;
    }

    public interface OnSendListener {
        boolean onSendBtnClick(String sendContent);
    }
}
