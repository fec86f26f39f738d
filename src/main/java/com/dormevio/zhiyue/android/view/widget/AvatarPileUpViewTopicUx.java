/*
 * Rebuilds its row of children on each setAvatars call. Earlier children are removed, then at most
 * max round images are added, each 20dp square. Each image after the first is pulled left by a
 * third of its size, so the images overlap.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import cn.dorvavia.R;

/** A row of round avatars that overlap, at most a given number of them. */
public class AvatarPileUpViewTopicUx extends LinearLayout {

    public AvatarPileUpViewTopicUx(Context context) {
        super(context);
    }

    public AvatarPileUpViewTopicUx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatars(List<String> avatars, int max) {
        // Clearing comes before the null check, so a null list leaves the row empty rather than
        // showing old avatars.
        removeAllViews();
        if (avatars == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Converts 20dp to pixels. At density 3.0 this gives 60px, so each later avatar overlaps
        // the one before it by 20px.
        int size = (int) (20 * density);
        for (int i = 0; i < avatars.size() && i < max; i++) {
            RoundImageView avatar = new RoundImageView(getContext());
            // Every avatar shows the same drawable. The list's string is only set as its content
            // description.
            avatar.setImageResource(R.drawable.coreview_avatar);
            avatar.setContentDescription(avatars.get(i));
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = -size / 3;
            }
            addView(avatar, lp);
        }
    }
}
