package com.dormevio.zhiyue.android.view.activity;

import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceInfo;

/**
 * The base of a row of a draft's pictures in a container: at most maxCount of them, each
 * imageWidth x imageHeight, shown through the image loader, with the listener told of a failure. A
 * subclass keeps its add button in step with the pictures (updateAddButton).
 */
public abstract class ImageGridView {

    public interface Listener {
        void onFailure(String message);
    }

    public final ZhiyueActivity activity;
    public final DeviceInfo deviceInfo;
    public final ImageLoader imageLoader;
    public final LinearLayout container;
    public final int imageWidth;
    public final int imageHeight;
    public final boolean autoLoadImage;
    public final int deleteSize;
    public final int maxCount;
    public final Listener listener;
    public final int columns;
    public final List<ImageDraftImpl> images = new ArrayList<>();

    public ImageGridView(ZhiyueActivity activity, DeviceInfo deviceInfo, ImageLoader imageLoader, LinearLayout container,
                         int imageWidth, int imageHeight, Boolean autoLoadImage, int deleteSize, int maxCount,
                         Listener listener, int columns) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
        this.imageLoader = imageLoader;
        this.container = container;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.autoLoadImage = autoLoadImage != null && autoLoadImage;
        this.deleteSize = deleteSize;
        this.maxCount = maxCount;
        this.listener = listener;
        this.columns = columns;
    }

    public abstract void updateAddButton();
}
