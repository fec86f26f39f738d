package com.dormevio.zhiyue.android.utils.http;

public class HttpUtils {
    public interface ProgressListener {
        void onProgress(int total, int length);
    }

}
