package com.dormevio.zhiyue.android.model.live;

import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;

/**
 * One published track's place in the room's merged stream: the merge option the engine lays out,
 * and whether the track is in the merged stream at all.
 */
public class RTCTrackMergeOption {
    private final QNTrackInfo trackInfo;
    private QNMergeTrackOption mergeTrackOption = new QNMergeTrackOption();
    private boolean trackInclude = true;

    public RTCTrackMergeOption(QNTrackInfo trackInfo) {
        this.trackInfo = trackInfo;
        mergeTrackOption.setTrackId(trackInfo.getTrackId());
    }

    public QNTrackInfo getTrackInfo() {
        return trackInfo;
    }

    public String getTrackId() {
        return trackInfo.getTrackId();
    }

    public boolean isTrackInclude() {
        return trackInclude;
    }

    public void setTrackInclude(boolean trackInclude) {
        this.trackInclude = trackInclude;
    }

    public QNMergeTrackOption getQNMergeTrackOption() {
        return mergeTrackOption;
    }

    /** Takes the place and size of the given option, for this option's track. */
    public void updateQNMergeTrackOption(QNMergeTrackOption option) {
        option.setTrackId(trackInfo.getTrackId());
        mergeTrackOption = option;
    }
}
