package com.dormevio.zhiyue.android.view.activity.live.model;

/** The live server's answer to closing a room: how many people saw it and how many minutes it ran. */
public class LiveCloseRoomModel extends BaseResultModel {
    public Data data;

    public static class Data {
        public int distinctCount;
        public long minutes;
    }
}
