package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

public class QiniuUploadManager {
    public interface OnVideoUploadListener {
        void failed(String s);
        void progress(String s, double v);
        void success(String s);
    }

    public void updateQiniuInfo(String arg0) {

    }

    public ActionMessage upload(String arg0, int arg1) {
        return null;
    }

    public void uploadVideo(String arg0, int arg1, float arg2, int arg3, QiniuUploadManager.OnVideoUploadListener arg4) {

    }
}
