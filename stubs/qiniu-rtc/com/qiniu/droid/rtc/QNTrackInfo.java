// Stand-in for the RTC SDK com.qiniu.droid.rtc (its media server and native engine can't be had here: a
// plain stand-in; a room holds only the local user, no media flows).
package com.qiniu.droid.rtc;

public class QNTrackInfo {
    private final String trackId;
    private final QNSourceType sourceType;
    private final boolean master;
    private boolean muted;

    QNTrackInfo(String trackId, QNSourceType sourceType, boolean master) {
        this.trackId = trackId;
        this.sourceType = sourceType;
        this.master = master;
    }

    public String getTrackId() {
        return trackId;
    }

    public QNSourceType getSourceType() {
        return sourceType;
    }

    public boolean isAudio() {
        return sourceType == QNSourceType.AUDIO;
    }

    public boolean isVideo() {
        return !isAudio();
    }

    public boolean isMaster() {
        return master;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
