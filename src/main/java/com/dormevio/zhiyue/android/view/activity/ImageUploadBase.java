package com.dormevio.zhiyue.android.view.activity;

/** What the attachment controllers report to their screens. */
public abstract class ImageUploadBase {

    /** The attachments changed: the slots left and the number attached. */
    public interface ImageCountListener {
        void onCountChanged(int remaining, int count);
    }
}
