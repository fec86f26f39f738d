/*
 * Adds video status, mic status and index ints to LiveUserBean, stored without checks and 0 until
 * set; JoinLiveRoomBean's lists and LiveRoomBean's homeUser hold this type.
 */
package com.dormevio.zhiyue.android.view.activity.livebase.model;

public class LiveMicUserBean extends LiveUserBean{
    private int videoStatus;
    private int micStatus;
    private int index;

    public int getIndex() {
        return index;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }
}
