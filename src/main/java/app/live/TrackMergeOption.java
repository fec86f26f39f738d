/*
 * Wraps one QNTrackInfo as a MediaTrack and turns its layout values into a new QNMergeTrackOption
 * on each getSource call.
 */
package app.live;

import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;
import com.qiniu.droid.rtc.model.QNStretchMode;

import liveroom.MediaTrack;

public class TrackMergeOption extends MediaTrack<QNMergeTrackOption> {
    public QNTrackInfo trackInfo;

    public TrackMergeOption(QNTrackInfo trackInfo) {
        this.trackInfo = trackInfo;
        setTrackId(trackInfo.getTrackId());
    }

    @Override
    public QNMergeTrackOption getSource() {
        QNMergeTrackOption option = new QNMergeTrackOption();
        option.setTrackId(getTrackId());
        // Left, top and layer become x, y and z; crop width and height become the size; the muted
        // flag sets SEI support.
        option.setX(getLeft());
        option.setY(getTop());
        option.setZ(getLayer());
        option.setWidth(getCropWidth());
        option.setHeight(getCropHeight());
        option.setSupportSEI(isMuted());
        // Opacity 0, 1 and 2 pick fill, fit and scale; any other value leaves the stretch mode
        // unset.
        switch (getOpacity()) {
            case 0:
                option.setStretchMode(QNStretchMode.ASPECT_FILL);
                break;
            case 1:
                option.setStretchMode(QNStretchMode.ASPECT_FIT);
                break;
            case 2:
                option.setStretchMode(QNStretchMode.SCALE_TO_FIT);
                break;
        }
        return option;
    }
}
