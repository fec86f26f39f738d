package com.dormevio.zhiyue.android.view.activity.livebase.model;

import java.io.Serializable;

/** The live server's answer to entering a room: the room with its users, and the room's stats. */
public class JoinLiveRoomResponse extends BaseResponse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private JoinLiveRoomBean room;
        private LiveRoomCloseBean stat;

        public JoinLiveRoomBean getRoom() {
            return room;
        }

        public void setRoom(JoinLiveRoomBean room) {
            this.room = room;
        }

        public LiveRoomCloseBean getStat() {
            return stat;
        }

        public void setStat(LiveRoomCloseBean stat) {
            this.stat = stat;
        }
    }
}
