/*
 * The layout is built in code: a one-line address on a dark bar next to a yellow confirm text. A
 * confirm tap closes the popup first, then calls the listener, which may be set after construction
 * or never.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The popup a posting screen shows under its link button when the clipboard holds an address:
 * the address, and a button that takes it as the post's link (the confirm listener) and closes
 * the popup.
 */
public class LinkPopup extends PopupWindow {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;

    public LinkPopup(Context context, String url) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBackgroundColor(Color.parseColor("#333333"));
        TextView address = new TextView(context);
        address.setSingleLine(true);
        address.setTextColor(Color.WHITE);
        address.setText(url);
        // Width 0 with weight 1 gives the address the row's leftover width, so a long address
        // cannot push the confirm text off the bar.
        content.addView(address, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView confirm = new TextView(context);
        confirm.setTextColor(Color.parseColor("#FFD54F"));
        confirm.setText("粘贴链接");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs; with no listener the tap only closes the
                // popup.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
        content.addView(confirm);
        setContentView(content);
        // With outside touches enabled, a touch outside the popup closes it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }
}
