package com.dormevio.zhiyue.android.api.model.meta;

public class NormalResultCode {
    private int code;
    private Object data;
    private String message;
    private int result;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
