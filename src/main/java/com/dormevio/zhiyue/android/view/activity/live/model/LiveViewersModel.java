package com.dormevio.zhiyue.android.view.activity.live.model;

import java.util.List;

/** The live server's answer to a room's viewers: one page of them and the offset of the next (-1 after the last). */
public class LiveViewersModel {
    public int code;
    public String message;
    public Page data;

    public static class Page {
        public List<EnterRoomModel.LiveUserInfo> items;
        public int next;
    }
}
