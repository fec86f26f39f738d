package com.dormevio.zhiyue.android.view.activity.livebase.model;

import java.io.Serializable;

/** The live server's answer to creating a room: the new room. */
public class CreateLiveRoomResponse extends BaseResponse implements Serializable {

    private LiveRoomBean data;

    public LiveRoomBean getData() {
        return data;
    }

    public void setData(LiveRoomBean data) {
        this.data = data;
    }
}
