package com.dormevio.zhiyue.android.view.activity.live2.model;

import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;

/** The live server's answer to the room list: one page of rooms. */
public class ListLiveRoomResponse extends BaseResponse {

    private LivePageBean<LiveRoomBean> data;

    public LivePageBean<LiveRoomBean> getData() {
        return data;
    }

    public void setData(LivePageBean<LiveRoomBean> data) {
        this.data = data;
    }
}
