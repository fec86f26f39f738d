package com.dormevio.zhiyue.android.model.meta.grab;

public class GrabWinDetailMeta {
    private int code;
    private Object data;
    private String message;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
