package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The comment input, into which the emoticon panel types emoticons; the back key pressed while it
 * has the keyboard tells the screen through EmoticonBackspaceListener (set with setCallBack).
 */
public class EmoticonTextEdit extends EditText {

    private EmoticonBackspaceListener callBack;

    public EmoticonTextEdit(Context context) {
        super(context);
    }

    public EmoticonTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonTextEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallBack(EmoticonBackspaceListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && callBack != null) {
            callBack.onBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface EmoticonBackspaceListener {
        void onBack();
    }
}
