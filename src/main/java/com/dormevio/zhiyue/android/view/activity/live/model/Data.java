/*
 * Plain serializable bean that carries one live room's details through getters and setters, with
 * no logic of its own. Every field is a String except micNum (an int) and homeUser. homeUser
 * reuses EnterRoomModel.LiveUserInfo, which also implements Serializable, so a whole Data object
 * can go through Java serialization.
 */
package com.dormevio.zhiyue.android.view.activity.live.model;

import java.io.Serializable;

/**
 * This class is not EnterRoomModel.Data, despite the same simple name. Here id is a String rather
 * than an int, and the class adds pushFlow, roomToken and clipId. It lacks status, selfUser,
 * micUsers and viewers.
 */
public class Data implements Serializable {
    /**
     * Stays 0 until setMicNum is called.
     */
    private int micNum;
    /**
     * Holds the reference it is given; the setter does not copy it.
     */
    private EnterRoomModel.LiveUserInfo homeUser;
    private String img;
    private String roomName;
    private String id;
    private String pullFlow;
    private String creator;
    private String roomToken;
    private String pushFlow;
    private String qnRoomName;
    private String rcRoomId;
    private String roomId;
    private String clipId;

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public int getMicNum() {
        return micNum;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public EnterRoomModel.LiveUserInfo getHomeUser() {
        return homeUser;
    }

    public void setHomeUser(EnterRoomModel.LiveUserInfo homeUser) {
        this.homeUser = homeUser;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPullFlow() {
        return pullFlow;
    }

    public void setPullFlow(String pullFlow) {
        this.pullFlow = pullFlow;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public void setRoomToken(String roomToken) {
        this.roomToken = roomToken;
    }

    public String getPushFlow() {
        return pushFlow;
    }

    public void setPushFlow(String pushFlow) {
        this.pushFlow = pushFlow;
    }

    public String getQnRoomName() {
        return qnRoomName;
    }

    public void setQnRoomName(String qnRoomName) {
        this.qnRoomName = qnRoomName;
    }

    public String getRcRoomId() {
        return rcRoomId;
    }

    public void setRcRoomId(String rcRoomId) {
        this.rcRoomId = rcRoomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
