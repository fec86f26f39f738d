package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

/** Text fields and clicks: length limits, the soft keyboard, and one click at a time. */
public class TextLimitUtils {
    private static final long CLICK_GAP_MS = 500;

    public static void setMaxLength(TextView view, int maxLength) {
        view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** Shows at most lines lines, ending with an ellipsis. */
    public static void limitText(TextView view, int lines) {
        view.setMaxLines(Math.max(lines, 1));
        view.setEllipsize(TextUtils.TruncateAt.END);
    }

    public static boolean hasText(TextView view) {
        return view != null && StringUtils.isNotBlank(view.getText());
    }

    public static void clear(TextView view) {
        if (view != null) {
            view.setText(null);
        }
    }

    /** Hides (hidden) or shows the soft keyboard for the field. */
    public static void setKeyboardHidden(EditText editText, Context context, boolean hidden) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || editText == null) {
            return;
        }
        if (hidden) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Scrolls the focused field into view once the keyboard has opened. */
    public static void keepFocusVisible(ScrollView scrollView, Context context, boolean toBottom) {
        scrollView.postDelayed(() -> scrollView.fullScroll(toBottom ? View.FOCUS_DOWN : View.FOCUS_UP), 300);
    }

    /** The view takes no further click for a moment, so a double tap acts once. */
    public static void preventRepeatClick(View view) {
        if (view == null || !view.isEnabled()) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), CLICK_GAP_MS);
    }

    public static void handleClick(View view) {
        preventRepeatClick(view);
    }

    public static void checkClick(View view) {
        preventRepeatClick(view);
    }

    public static void onViewClicked(View view) {
        preventRepeatClick(view);
    }
}
