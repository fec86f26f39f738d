package com.dormevio.zhiyue.android.view.activity.live.model;

/** The live server's answer to a room action: 0 on success, else the reason in message. */
public class BaseResultModel {
    public int code;
    public String message;
}
