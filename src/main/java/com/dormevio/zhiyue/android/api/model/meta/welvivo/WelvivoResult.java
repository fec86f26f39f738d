package com.dormevio.zhiyue.android.api.model.meta.welvivo;

public class WelvivoResult {
    private int code;
    private Object jsapi;
    private String message;
    private int result;

    public int getCode() {
        return code;
    }

    public Object getJsapi() {
        return jsapi;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
