/*
 * An image id with width and height typed as Object, so callers must check their numeric type at
 * runtime.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ImageInfo {
    private Object height;
    private String imageId;
    private Object width;

    public Object getHeight() {
        return height;
    }

    public String getImageId() {
        return imageId;
    }

    public Object getWidth() {
        return width;
    }
}
