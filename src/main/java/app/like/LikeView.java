/*
 * Wraps the icon, count text and optional root view of a like control. It switches between two
 * icon resource ids and formats the count.
 */
package app.like;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * <pre>
 * 用于点赞部分视图操作简单封装
 * </pre>
 */
public class LikeView {
    public int activeIconRes;
    public int inactiveIconRes;

    public final ImageView icon;
    public final TextView countText;
    public final View root;
    /**
     * When true, a count of zero or below shows "0" instead of hiding the text.
     */
    public boolean showZeroCount = false;

    public LikeView(View root, ImageView icon, TextView countText, int activeIconRes, int inactiveIconRes) {
        super();
        this.root = root;
        this.icon = icon;
        this.countText = countText;
        this.activeIconRes = activeIconRes;
        this.inactiveIconRes = inactiveIconRes;

        // Starts with the active icon, but only when countText is non-null, because showLiked
        // checks it.
        showLiked();
    }

    public LikeView(View root, ImageView icon, TextView countText, int activeIconRes, int inactiveIconRes, boolean showZeroCount) {
        this(root, icon, countText, activeIconRes, inactiveIconRes);
        // Set after the chained constructor, which is fine because showLiked does not read it.
        this.showZeroCount = showZeroCount;
    }

    public void showLiked() {
        if (countText != null) {
            icon.setImageResource(activeIconRes);
        }
    }

    public void showUnliked() {
        if (countText != null) {
            icon.setImageResource(inactiveIconRes);
        } else {
            icon.setImageResource(inactiveIconRes);
        }
    }

    public void setCount(int count) {
        if (countText != null) {
            // For example, 5 shows formatCount(5). Zero with showZeroCount false clears the text
            // and sets it to GONE, so it takes no layout space.
            if (count > 0) {
                countText.setText(StringUtils.formatCount(count));
                countText.setVisibility(View.VISIBLE);
            } else if(showZeroCount){
                countText.setText("0");
                countText.setVisibility(View.VISIBLE);
            } else {
                countText.setText("");
                countText.setVisibility(View.GONE);
            }
        }
    }

    public void setVisibility(int visibility) {
        if (root != null) {
            root.setVisibility(visibility);
        }

        icon.setVisibility(visibility);
        countText.setVisibility(visibility);
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setActiveIcon(int iconRes) {
        // Only stores the id. The icon changes on the next showLiked call.
        this.activeIconRes = iconRes;
    }
}
