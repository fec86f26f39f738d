// Stand-in for the RTC SDK com.qiniu.droid.rtc (its media server and native engine can't be had here: a
// plain stand-in; a room holds only the local user, no media flows).
package com.qiniu.droid.rtc.model;

import com.qiniu.droid.rtc.QNTrackInfo;

public class QNForwardJob {
    private String forwardJobId;
    private String publishUrl;
    private boolean internalForward;
    private QNTrackInfo audioTrack;
    private QNTrackInfo videoTrack;

    public String getForwardJobId() {
        return forwardJobId;
    }

    public void setForwardJobId(String forwardJobId) {
        this.forwardJobId = forwardJobId;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public void setInternalForward(boolean internalForward) {
        this.internalForward = internalForward;
    }

    public void setAudioTrack(QNTrackInfo audioTrack) {
        this.audioTrack = audioTrack;
    }

    public void setVideoTrack(QNTrackInfo videoTrack) {
        this.videoTrack = videoTrack;
    }
}
