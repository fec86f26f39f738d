/*
 * Rewrites the watched field after each edit so a leading point gains a "0" and no more than two
 * digits stay after the point; the two other callbacks do nothing.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a price field a money amount: at most two digits after the point, and a leading point
 * becomes "0.".
 */
public class PriceTextWatcher implements TextWatcher {
    private final EditText editText;

    public PriceTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text.startsWith(".") ? "0" + text : text;
        int point = fixed.indexOf('.');
        // Example: ".567" becomes "0.567", the point sits at index 1 with three digits after it,
        // so substring(0, 4) leaves "0.56".
        if (point >= 0 && fixed.length() - point - 1 > 2) {
            fixed = fixed.substring(0, point + 3);
        }
        // Only a changed text is written back, so the afterTextChanged that setText sets off finds
        // nothing left to fix and the rewriting stops.
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }
}
