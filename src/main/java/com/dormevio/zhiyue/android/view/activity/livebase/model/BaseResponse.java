package com.dormevio.zhiyue.android.view.activity.livebase.model;

/** A live server's answer: its code (0 is success) and message; subclasses add their data. */
public class BaseResponse {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
