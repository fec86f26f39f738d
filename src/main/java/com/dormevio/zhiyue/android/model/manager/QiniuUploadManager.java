package com.dormevio.zhiyue.android.model.manager;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.File;

/**
 * Uploads files to the storage (the backend's upload address). Each file is kept under a key of
 * its own made from its name and the time; the key is what callers post as the file's id.
 */
public class QiniuUploadManager {
    public interface OnVideoUploadListener {
        void failed(String s);
        void progress(String s, double v);
        void success(String s);
    }

    /** The upload kind ("withVideo" after a video's cover) that the next key is made for. */
    private String qiniuInfo = "";

    public void updateQiniuInfo(String arg0) {
        qiniuInfo = arg0 == null ? "" : arg0;
    }

    private String keyFor(String filePath) {
        return (qiniuInfo.isEmpty() ? "" : qiniuInfo + "/") + System.currentTimeMillis() + "_" + new File(filePath).getName();
    }

    /** Uploads an image file; answers code 0 with the file's key, or code 1 with the error. */
    public ActionMessage upload(String arg0, int arg1) {
        try {
            String key = keyFor(arg0);
            ZhiyueApplication.getInstance().getZhiyueModel().uploadText(arg0, key);
            return new ActionMessage(0, key);
        } catch (Exception e) {
            Logger.error("QiniuUploadManager", "upload failed", e);
            return new ActionMessage(1, e.getMessage());
        }
    }

    /**
     * Uploads a video file off the main thread (its width, height and rotation go with it into the
     * key's name) and tells the listener, on the main thread, its progress and then its key, or why
     * it failed.
     */
    public void uploadVideo(final String arg0, final int arg1, final float arg2, final int arg3, final QiniuUploadManager.OnVideoUploadListener arg4) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String key = keyFor(arg0) + "_" + arg1 + "x" + (int) arg2 + "r" + arg3;
        arg4.progress(key, 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZhiyueApplication.getInstance().getZhiyueModel().uploadText(arg0, key);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            arg4.progress(key, 1);
                            arg4.success(key);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            arg4.failed(e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }
}
