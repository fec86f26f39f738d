/*
 * Serializable holder for one live-room command: an operate code, the room, the sending and target
 * users with their mic, video and index state, a message text and an extra string, each only
 * stored and returned.
 */
package com.dormevio.zhiyue.android.view.activity.livebase.im.message.bean;

import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomBean;

import java.io.Serializable;

public class CommandMessageBean implements Serializable{
    /**
     * Stays 0 until set; nothing here checks it against any set of operation codes.
     */
    private int operate;
    private LiveRoomBean room;
    /**
     * Both users are TargetLiveUserBean, so the sender also carries mic status, video status and
     * index.
     */
    private TargetLiveUserBean sendUser;
    private TargetLiveUserBean targetUser;
    private String msg;
    private String extra;

    public String getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public int getOperate() {
        return operate;
    }

    public LiveRoomBean getRoom() {
        return room;
    }

    public TargetLiveUserBean getSendUser() {
        return sendUser;
    }

    public TargetLiveUserBean getTargetUser() {
        return targetUser;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public void setRoom(LiveRoomBean room) {
        this.room = room;
    }

    public void setSendUser(TargetLiveUserBean sendUser) {
        this.sendUser = sendUser;
    }

    public void setTargetUser(TargetLiveUserBean targetUser) {
        this.targetUser = targetUser;
    }
}
