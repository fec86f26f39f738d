package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * The comment input, into which the emoticon panel types emoticons; its backspace key tells the
 * screen through EmoticonBackspaceListener.
 */
public class EmoticonTextEdit extends EditText {

    public EmoticonTextEdit(Context context) {
        super(context);
    }

    public EmoticonTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonTextEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface EmoticonBackspaceListener {
        void onEmoticonBackspaceClicked(View v);
    }
}
