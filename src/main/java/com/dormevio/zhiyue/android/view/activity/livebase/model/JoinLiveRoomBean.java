/*
 * Extends the room data with the joined room's mic users and viewers, the caller's own user and a
 * video player string; the lists are returned as stored and are null until set.
 */
package com.dormevio.zhiyue.android.view.activity.livebase.model;

import java.util.List;

public class JoinLiveRoomBean extends LiveRoomBean{
    private List<LiveMicUserBean> micUsers;
    private List<LiveMicUserBean> viewers;
    private LiveUserBean selfUser;
    private String videoPlayer;

    public List<LiveMicUserBean> getMicUsers() {
        return micUsers;
    }

    public LiveUserBean getSelfUser() {
        return selfUser;
    }

    /**
     * Only delegates to LiveRoomBean, so status reads and writes behave exactly as in the base
     * class.
     */
    @Override
    public int getStatus() {
        return super.getStatus();
    }

    public String getVideoPlayer() {
        return videoPlayer;
    }

    public List<LiveMicUserBean> getViewers() {
        return viewers;
    }

    public void setMicUsers(List<LiveMicUserBean> micUsers) {
        this.micUsers = micUsers;
    }

    public void setSelfUser(LiveUserBean selfUser) {
        this.selfUser = selfUser;
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);
    }

    public void setVideoPlayer(String videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setViewers(List<LiveMicUserBean> viewers) {
        this.viewers = viewers;
    }
}
