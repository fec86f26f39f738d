/*
 * Sets up the badge from an icon string and a link. With no icon the badge is hidden. Otherwise it
 * shows a fixed drawable, uses the icon string as its content description, and is clickable only
 * when there is a link and the context is an activity. A click hands the link to LinkNavigator as
 * a "url" item.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

import cn.dorvavia.R;

/**
 * The "V" badge of a verified user: shown when the user has a badge icon, hidden otherwise; a click
 * opens the badge's link.
 */
public class VImageView extends AppCompatImageView {

    public VImageView(Context context) {
        super(context);
    }

    public VImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String icon, final String link) {
        if (TextUtils.isEmpty(icon)) {
            setVisibility(GONE);
            // Clearing the listener means a badge hidden by new data no longer opens an earlier
            // link.
            setOnClickListener(null);
            return;
        }
        setVisibility(VISIBLE);
        setImageResource(R.drawable.coreview_v_badge);
        setContentDescription(icon);
        // Without a link or an activity context, the badge is shown but ignores clicks.
        if (TextUtils.isEmpty(link) || !(getContext() instanceof Activity)) {
            setOnClickListener(null);
            return;
        }
        setOnClickListener(v -> LinkNavigator.open((Activity) getContext(), new LinkNavigator.Linkable() {
            @Override
            public String getLinkType() {
                return "url";
            }

            @Override
            public String getLinkId() {
                return link;
            }
        }));
    }
}
