/*
 * Lays out a row of overlapping avatar images, led by a fixed icon and capped at a given count.
 * showAvatars clears the row, sizes each avatar to the layout's own height, and inflates one
 * avatar view per entry from a copy of the caller's list, so the caller's list is left unchanged.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class JoinUsersAvatarLayout extends LinearLayout {

    public List<String> avatarIds;
    public Context context;

    public JoinUsersAvatarLayout(Context context) {
        super(context);
        this.context = context;
    }

    public JoinUsersAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public void setImageIds(List<String> images) {
        this.avatarIds = images;
    }

    public void showAvatars(List<String> data, int columns, int max) {
        this.removeAllViews();
        // Precondition: layout params must already be set with a concrete pixel height, which
        // becomes each avatar's width and height.
        int avatarLen = this.getLayoutParams().height;
        LinearLayout.LayoutParams singleImageParams = new LinearLayout.LayoutParams(
                avatarLen, avatarLen);
        // A negative left margin of 4dp makes each avatar overlap the one before it; the leading
        // icon keeps its inflated params, so it does not shift.
        singleImageParams.setMargins(DensityUtils.dp2px(context, -4), 0, 0, 0);
        // Null or empty data leaves the row empty after the clear above.
        if (data != null && data.size() > 0) {
            // A copy of the caller's list is taken, and an empty placeholder for the icon goes in
            // at index 0 of the copy.
            data = new ArrayList<String>(data);
            data.add(0, "");
            int count = 0;
            for (int i = 0; i < data.size(); i++) {
                // max counts the leading icon too. With max 4 and 10 avatars, the icon and the
                // first three avatars are added, and the fifth pass returns.
                if ((++count) > max) {
                    return;
                } else {
                    View view = View.inflate(getContext(),
                            R.layout.agrees_image_avatar, null);
                    ImageView userImage = (RoundImageView) view
                            .findViewById(R.id.comment_like_avatar);
                    if (i == 0) {
                        userImage.setImageResource(R.drawable.home_feed_followers_icon);
                    } else {
                        String userAvatar = data.get(i);
                        if(i!=0){
                            view.setLayoutParams(singleImageParams);
                        }
                        // A null or empty URL falls back to the default avatar drawable instead of
                        // starting a load.
                        if (StringUtils.isNotEmpty(userAvatar)) {
                            ImageLoader.getInstance().displayWithOptions(
                                    userAvatar, userImage, ImageLoader.getDefaultOptions());
                        } else {
                            userImage
                                    .setImageResource(R.drawable.default_avatar_ios7);
                        }
                    }
                    addView(view);

                }
            }
        }
    }
}
