// Stand-in for the RTC SDK com.qiniu.droid.rtc (its media server and native engine can't be had here: a
// plain stand-in; a room holds only the local user, no media flows).
package com.qiniu.droid.rtc;

public class QNTrackInfoBuilder {
    private static int lastId;
    private QNSourceType sourceType = QNSourceType.AUDIO;
    private boolean master;

    public QNTrackInfoBuilder setSourceType(QNSourceType sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public QNTrackInfoBuilder setMaster(boolean master) {
        this.master = master;
        return this;
    }

    public QNTrackInfoBuilder setVideoPreviewFormat(QNVideoFormat format) {
        return this;
    }

    public QNTrackInfoBuilder setBitrate(int bitrate) {
        return this;
    }

    public QNTrackInfoBuilder setTag(String tag) {
        return this;
    }

    public QNTrackInfo create() {
        synchronized (QNTrackInfoBuilder.class) {
            return new QNTrackInfo("local-" + (++lastId), sourceType, master);
        }
    }
}
