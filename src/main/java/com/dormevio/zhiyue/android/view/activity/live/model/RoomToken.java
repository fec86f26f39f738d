package com.dormevio.zhiyue.android.view.activity.live.model;

/** The live server's answer to a room token request: the token. */
public class RoomToken {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
