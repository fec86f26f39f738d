package com.dormevio.zhiyue.android.view.activity.live.model;

/** The live server's answer to joining the mic: the token to join the RTC room with. */
public class UserOnMicModel extends BaseResultModel {
    public Data data;

    public static class Data {
        public String roomToken;
        public int index;
    }
}
