/*
 * An ImageView that always center-crops. setImage either hands a non-empty URL to the shared
 * ImageLoader and shows itself, or hides itself with GONE when the URL is null or empty, so no
 * space is left for a missing image.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import image.ImageLoader;

public class HgImageView extends ImageView {

    public HgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, this, null);
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

    public HgImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
