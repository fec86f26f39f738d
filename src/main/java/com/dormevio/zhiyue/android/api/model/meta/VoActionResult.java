package com.dormevio.zhiyue.android.api.model.meta;

public class VoActionResult {
    private Object code;
    private String message;
    private int result;

    public Object getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
