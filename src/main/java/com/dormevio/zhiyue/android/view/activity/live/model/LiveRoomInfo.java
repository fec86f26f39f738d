package com.dormevio.zhiyue.android.view.activity.live.model;

/** The live server's answer to opening a room: the room, with its token and push address. */
public class LiveRoomInfo {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
