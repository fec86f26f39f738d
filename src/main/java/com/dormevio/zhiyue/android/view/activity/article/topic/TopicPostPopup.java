/*
 * Builds the menu in code as a white vertical column of text rows, one per string in titles. Each
 * row dismisses the popup before it reports its index to the listener. Because the popup is
 * focusable and outside-touchable, a tap outside closes it. Dimming is left to the caller, and
 * nothing here restores the alpha when the popup closes.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dorvavia.R;

/**
 * The community page's post menu, dropped below its post button: item 0 posts a moment, item 1 asks
 * for help. While it shows, the page behind is dimmed with setBackgroundAlpha.
 */
public class TopicPostPopup extends PopupWindow {

    public interface OnMenuClickListener {
        void onMenuClick(android.view.View view, int position);
    }

    private OnMenuClickListener onMenuClickListener;

    public TopicPostPopup(Activity activity) {
        super(activity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        int[] titles = {R.string.topic_post_moment, R.string.topic_post_help};
        for (int i = 0; i < titles.length; i++) {
            TextView item = new TextView(activity);
            item.setText(titles[i]);
            item.setTextColor(Color.BLACK);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            final int position = i;
            // Dismissing first means the listener acts with this popup already gone. With no
            // listener set, a tap only closes the menu.
            item.setOnClickListener(v -> {
                dismiss();
                if (onMenuClickListener != null) {
                    onMenuClickListener.onMenuClick(v, position);
                }
            });
            // A height of 0 with weight 1 splits the popup's height evenly between the rows.
            menu.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        setContentView(menu);
        setFocusable(true);
        setOutsideTouchable(true);
        // On older platform versions a PopupWindow closes on outside touches only when it has a
        // background. Transparent keeps the white menu's look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        onMenuClickListener = listener;
    }

    /** Dims (alpha below 1) or restores (1) the activity's window behind the menu. */
    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The alpha applies to the whole window: values between 0 and 1 dim it, and 1 is fully
        // opaque.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
