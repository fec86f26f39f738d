/*
 * Builds a dialog with a single padded text row. Tapping the row closes the dialog and then calls
 * the remove listener, if one is set.
 */
package com.dormevio.zhiyue.android.view.activity.neighbor;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The dialog a long click on a conversation opens: its one action removes the conversation.
 */
public class ConversationActionDialog extends Dialog {

    public interface ActionListener {
        void onRemove();
    }

    private ActionListener removeListener;

    public ConversationActionDialog(Context context) {
        super(context);
        TextView remove = new TextView(context);
        // Converts 16 dp to pixels with the screen density, giving 32 px at density 2.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        remove.setPadding(pad, pad, pad, pad);
        remove.setText("删除会话");
        remove.setOnClickListener(v -> {
            // The dialog closes even when no listener is set, and the listener runs only after the
            // dismiss.
            dismiss();
            if (removeListener != null) {
                removeListener.onRemove();
            }
        });
        setContentView(remove);
    }

    /**
     * Returns the dialog itself, so setting the listener can be chained straight into show().
     */
    public ConversationActionDialog setOnRemoveListener(ActionListener listener) {
        this.removeListener = listener;
        return this;
    }
}
