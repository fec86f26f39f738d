/*
 * Controls the local camera through a shared RTC engine: two methods ask the engine to switch
 * cameras and record the side reached in facing, and two mute or unmute the camera track, tracked
 * in muteState. Each change is also copied onto the given Stream, facing through setBitrate and
 * muteState through setHeight.
 */
package app.live;

import androidx.annotation.NonNull;

import com.qiniu.droid.rtc.QNCameraSwitchResultCallback;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.Collections;

import liveroom.CameraSwitchListener;
import liveroom.PublishController;
import liveroom.Stream;

/**
 * 相机流上下麦控制器
 */
public class CameraController implements PublishController {

    public QNRTCEngine engine;
    /**
     * 0 while the camera track is unmuted, 1 after isPublishing has muted it.
     */
    public int muteState = 0;
    public int facing = 0; //0->front ,1->back

    public CameraController(QNRTCEngine engine) {
        this.engine = engine;
    }

    @Override
    public boolean startPublish(Stream stream,@NonNull CameraSwitchListener listener) {
        // Already on the front: the listener gets done(false, true) at once and the engine is not
        // called.
        if (facing==0){
            if (listener!=null) {
                listener.onCameraSwitchDone(false, true);
            }
            return  false;
        }
        engine.switchCamera(new QNCameraSwitchResultCallback() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                // Set to 0 on any successful switch, whatever isFrontCamera says.
                facing = 0;
                stream.setBitrate(facing);
                if (listener!=null) {
                    listener.onCameraSwitchDone(true, isFrontCamera);
                }
            }

            @Override
            public void onCameraSwitchError(String errorMessage) {
                if (listener!=null) {
                    listener.onCameraSwitchError(errorMessage);
                }
            }
        });
        // True only means the switch was requested; its outcome reaches the listener later.
        return true;
    }

    @Override
    public boolean stopPublish(Stream stream) {
        // The renderer slot holds the camera track that LiveRoom.addLocalTracks stores there.
        QNTrackInfo track = (QNTrackInfo) stream.getRenderer();
        if (engine == null || track == null) {
            return false;
        }
        // Unmutes only from the muted state, so a repeated call returns false without touching the
        // engine.
        if (muteState == 1) {
            muteState = 0;
            track.setMuted(false);
            engine.muteTracks(Collections.singletonList(track));
            stream.setHeight(muteState);
            return true;
        }
        return false;
    }

    @Override
    public boolean isPublishing(Stream stream) {
        QNTrackInfo track = (QNTrackInfo) stream.getRenderer();
        if (engine == null || track == null) {
            return false;
        }
        // Mutes only from the unmuted state; muteTracks pushes the track's new flag to the engine.
        if (muteState == 0) {
            muteState = 1;
            track.setMuted(true);
            engine.muteTracks(Collections.singletonList(track));
            stream.setHeight(muteState);
            return true;
        }
        return false;
    }

    @Override
    public boolean switchCamera(Stream stream,@NonNull CameraSwitchListener listener) {
        // Mirror of startPublish for the back camera: if already there it reports done(false,
        // false), and a successful switch sets facing to 1.
        if (facing==1){
            if (listener!=null) {
                listener.onCameraSwitchDone(false, false);
            }
            return  false;
        }
        engine.switchCamera(new QNCameraSwitchResultCallback() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                facing = 1;
                stream.setBitrate(facing);
                if (listener!=null) {
                    listener.onCameraSwitchDone(true, isFrontCamera);
                }
            }

            @Override
            public void onCameraSwitchError(String errorMessage) {
                if (listener!=null) {
                    listener.onCameraSwitchError(errorMessage);
                }
            }
        });
        return true;
    }
}
