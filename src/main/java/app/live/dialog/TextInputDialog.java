/*
 * Abstract base for live dialogs that also handle clicks and text changes through
 * View.OnClickListener and TextWatcher.
 */
package app.live.dialog;

import android.text.TextWatcher;
import android.view.View;

/**
 * 文字输入弹窗
 **/
public abstract class TextInputDialog extends BaseLiveDialog implements View.OnClickListener, TextWatcher {

    protected TextInputDialog() {
        super(null);
    }
}
