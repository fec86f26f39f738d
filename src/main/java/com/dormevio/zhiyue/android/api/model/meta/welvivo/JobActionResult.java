package com.dormevio.zhiyue.android.api.model.meta.welvivo;

public class JobActionResult {
    private int code;
    private String jsapi;
    private Object message;
    private int result;

    public int getCode() {
        return code;
    }

    public String getJsapi() {
        return jsapi;
    }

    public Object getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
