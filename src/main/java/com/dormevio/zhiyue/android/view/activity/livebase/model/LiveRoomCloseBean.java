/*
 * Serializable summary of an ended live room: minutes, distinct viewer count, the room id, whether
 * playback exists, and a list of rooms.
 */
package com.dormevio.zhiyue.android.view.activity.livebase.model;

import java.io.Serializable;
import java.util.List;

public class LiveRoomCloseBean implements Serializable{
    private int minutes;
    private int distinctCount; //参与直播的观众数
    private String roomId;
    private boolean playback;//是否有回放
    /**
     * Holds LiveRoomBean values, so JoinLiveRoomBean instances fit too; the list is returned as
     * stored and is null until set.
     */
    private List<LiveRoomBean> rooms;

    public int getDistinctCount() {
        return distinctCount;
    }

    public int getMinutes() {
        return minutes;
    }

    public String getRoomId() {
        return roomId;
    }

    public List<LiveRoomBean> getRooms() {
        return rooms;
    }

    public boolean isPlayback() {
        return playback;
    }

    public void setDistinctCount(int distinctCount) {
        this.distinctCount = distinctCount;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setPlayback(boolean playback) {
        this.playback = playback;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRooms(List<LiveRoomBean> rooms) {
        this.rooms = rooms;
    }
}
