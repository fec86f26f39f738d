/*
 * Hides the soft keyboard each time the field loses focus, by asking the input method service to
 * close any keyboard attached to this view's window. Gaining focus adds nothing to the normal
 * behaviour.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/** A text field that hides the soft keyboard when it loses the focus. */
public class AutoHideSoftInputEditView extends AppCompatEditText {

    public AutoHideSoftInputEditView(Context context) {
        super(context);
    }

    public AutoHideSoftInputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        // The normal focus handling runs first, and the keyboard is hidden only after it.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The service lookup can return null, and then the keyboard is left as it is.
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }
}
