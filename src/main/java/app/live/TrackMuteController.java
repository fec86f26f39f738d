/*
 * Mutes and unmutes a stream's preview track through the engine, following one muteState that is
 * shared by every stream passed in. Each method returns false and changes nothing when the engine
 * or the preview is missing, or when the current state does not allow its step. Otherwise it moves
 * the state, mutes or unmutes the preview where the step needs it, passes the new state to the
 * stream's setFrameRate and returns true.
 */
package app.live;

import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.Collections;

import liveroom.Stream;
import liveroom.SubscribeController;

public class TrackMuteController implements SubscribeController {
    public QNRTCEngine engine;
    // 0 unmuted, 1 muted; 2 and 3 muted, going back to 0 or 1 respectively when released
    public int muteState = 0;

    public TrackMuteController(QNRTCEngine engine) {
        this.engine = engine;
    }

    @Override
    public boolean subscribe(Stream stream) {
        QNTrackInfo preview = (QNTrackInfo) stream.getPreview();
        if (engine == null || preview == null) {
            return false;
        }
        // Only state 1 returns to the unmuted state 0 here.
        if (muteState == 1) {
            muteState = 0;
            preview.setMuted(false);
            engine.muteTracks(Collections.singletonList(preview));
            stream.setFrameRate(muteState);
            return true;
        }
        return false;
    }

    @Override
    public boolean unsubscribe(Stream stream) {
        QNTrackInfo preview = (QNTrackInfo) stream.getPreview();
        if (engine == null || preview == null) {
            return false;
        }
        // States 0 and 1 have nothing to release. Example: 2 goes to 0 and unmutes the track,
        // while 3 goes to 1 and the track stays muted.
        if (muteState == 0 || muteState == 1) {
            return false;
        }
        muteState = muteState == 2 ? 0 : 1;
        if (muteState == 0) {
            preview.setMuted(false);
            engine.muteTracks(Collections.singletonList(preview));
        }
        stream.setFrameRate(muteState);
        return true;
    }

    @Override
    public boolean isSubscribed(Stream stream) {
        QNTrackInfo preview = (QNTrackInfo) stream.getPreview();
        if (engine == null || preview == null) {
            return false;
        }
        if (muteState == 2 || muteState == 3) {
            return false;
        }
        // 0 becomes 2 and 1 becomes 3, and the track is muted either way.
        muteState = muteState == 0 ? 2 : 3;
        preview.setMuted(true);
        engine.muteTracks(Collections.singletonList(preview));
        stream.setFrameRate(muteState);
        return true;
    }

    @Override
    public boolean canSubscribe(Stream stream) {
        QNTrackInfo preview = (QNTrackInfo) stream.getPreview();
        if (engine == null || preview == null) {
            return false;
        }
        // Allowed only from 0: the track is muted and the state becomes 1.
        if (muteState != 0) {
            return false;
        }
        muteState = 1;
        preview.setMuted(true);
        engine.muteTracks(Collections.singletonList(preview));
        stream.setFrameRate(muteState);
        return true;
    }
}
