/*
 * The data part of an event record, held in EventInfoBean's d field: ids for the item, position,
 * clip and comment, image and video fields, live room and state, theme, subject, url and status.
 * Apart from itemId and posId, which have getters, every field is write-only here, so values set
 * on it leave only through whatever serializes the object. ab, badge and type are Object, so any
 * value may be stored in them.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class EiDataBean {
    private String itemId;
    private String posId;
    private Object ab;
    private String action;
    private Object badge;
    private String clipId;
    private String comId;
    private String dsExt;
    /**
     * dura and duration are two separate String fields; neither setter touches the other.
     */
    private String dura;
    private String duration;
    /**
     * image, img and images are separate fields; setting one leaves the others unchanged.
     */
    private String image;
    private List<String> images;
    private String img;
    private String itemType;
    private String liveId;
    private String musicId;
    private String oc;
    private String part;
    private String roomId;
    private String roomState;
    private String status;
    private String subjectId;
    private String themeId;
    private Object type;
    private String url;
    private String video;
    /**
     * setImages and setVideos store the list reference given, so later changes to that list show
     * up in this bean.
     */
    private List<String> videos;

    /**
     * No-argument constructor: every field starts null and stays so until its setter runs.
     */
    public EiDataBean() {
    }

    public String getItemId() {
        return itemId;
    }

    public String getPosId() {
        return posId;
    }

    public void setAb(Object ab) {
        this.ab = ab;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBadge(Object badge) {
        this.badge = badge;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public void setDsExt(String dsExt) {
        this.dsExt = dsExt;
    }

    public void setDura(String dura) {
        this.dura = dura;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setOc(String oc) {
        this.oc = oc;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomState(String roomState) {
        this.roomState = roomState;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }
}
