package com.dormevio.zhiyue.android.api.model.meta;

public class LikeResult {
    private int code;
    private Object message;

    public int getCode() {
        return code;
    }

    public Object getMessage() {
        return message;
    }
}
