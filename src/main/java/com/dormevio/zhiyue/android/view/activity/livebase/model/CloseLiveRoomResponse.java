package com.dormevio.zhiyue.android.view.activity.livebase.model;

import java.io.Serializable;

/** The live server's answer to closing (or leaving) a room: the room's closing stats. */
public class CloseLiveRoomResponse extends BaseResponse implements Serializable {

    private LiveRoomCloseBean data;

    public LiveRoomCloseBean getData() {
        return data;
    }

    public void setData(LiveRoomCloseBean data) {
        this.data = data;
    }
}
