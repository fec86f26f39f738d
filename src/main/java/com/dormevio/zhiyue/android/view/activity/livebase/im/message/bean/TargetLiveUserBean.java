/*
 * Adds video status, mic status and an index to LiveUserBean as plain ints, each 0 until set and
 * never range-checked; LiveMicUserBean has the same fields but is a separate type, so one can't
 * stand in for the other.
 */
package com.dormevio.zhiyue.android.view.activity.livebase.im.message.bean;

import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;

public class TargetLiveUserBean extends LiveUserBean{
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
