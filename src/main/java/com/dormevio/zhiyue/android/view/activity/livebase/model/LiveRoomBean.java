/*
 * Serializable description of a live room: identifiers, name, stream and token strings, the home
 * user, the mic count, status, type, playback values, an image string and an attached article, all
 * exposed through plain getters and setters. JoinLiveRoomBean extends it, and its instances appear
 * in LiveRoomCloseBean's rooms and in CommandMessageBean. Nothing is validated, so numeric fields
 * read 0 and object fields null until they are set.
 */
package com.dormevio.zhiyue.android.view.activity.livebase.model;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape; adding
 * or removing fields makes instances serialized before the change fail to deserialize.
 */
public class LiveRoomBean implements Serializable{
    private String creator;
    /**
     * Serializing an instance whose homeUser or articleBvo is non-null also needs those objects to
     * be Serializable, otherwise writeObject throws NotSerializableException.
     */
    private LiveMicUserBean homeUser;
    private int micNum;
    private String clipId;
    /**
     * An int here, while LiveRoomCloseBean keeps playback as a boolean, so copying between them
     * needs a conversion.
     */
    private int playback;
    private String roomId;
    private String roomName;
    private String pushFlow;
    private String pullFlow;
    private String roomToken;
    private String qnRoomName;
    private String rcRoomId;
    private int status;
    private String id;
    private String img;
    private String playbackrUrl;
    private int type;
    private ArticleBvo articleBvo;

    public ArticleBvo getArticleBvo() {
        return articleBvo;
    }

    public String getClipId() {
        return clipId;
    }

    public String getCreator() {
        return creator;
    }

    public int getType() {
        return type;
    }

    public LiveMicUserBean getHomeUser() {
        return homeUser;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getMicNum() {
        return micNum;
    }

    public String getPlaybackrUrl() {
        return playbackrUrl;
    }

    public int getPlayback() {
        return playback;
    }

    public String getPullFlow() {
        return pullFlow;
    }

    public String getPushFlow() {
        return pushFlow;
    }

    public String getQnRoomName() {
        return qnRoomName;
    }

    public String getRcRoomId() {
        return rcRoomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public int getStatus() {
        return status;
    }

    public void setArticleBvo(ArticleBvo articleBvo) {
        this.articleBvo = articleBvo;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setHomeUser(LiveMicUserBean homeUser) {
        this.homeUser = homeUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public void setPlayback(int playback) {
        this.playback = playback;
    }

    public void setPlaybackrUrl(String playbackrUrl) {
        this.playbackrUrl = playbackrUrl;
    }

    public void setPullFlow(String pullFlow) {
        this.pullFlow = pullFlow;
    }

    public void setPushFlow(String pushFlow) {
        this.pushFlow = pushFlow;
    }

    public void setQnRoomName(String qnRoomName) {
        this.qnRoomName = qnRoomName;
    }

    public void setRcRoomId(String rcRoomId) {
        this.rcRoomId = rcRoomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomToken(String roomToken) {
        this.roomToken = roomToken;
    }

    /**
     * JoinLiveRoomBean overrides this and getStatus only to call through, so both types share this
     * one field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
