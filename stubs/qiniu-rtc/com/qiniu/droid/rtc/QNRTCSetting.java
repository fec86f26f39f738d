// Stand-in for the RTC SDK com.qiniu.droid.rtc (its media server and native engine can't be had here: a
// plain stand-in; a room holds only the local user, no media flows).
package com.qiniu.droid.rtc;

public class QNRTCSetting {
    public enum CAMERA_FACING_ID {
        BACK, FRONT
    }

    private CAMERA_FACING_ID cameraId = CAMERA_FACING_ID.FRONT;

    public QNRTCSetting setCameraID(CAMERA_FACING_ID cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public CAMERA_FACING_ID getCameraID() {
        return cameraId;
    }

    public QNRTCSetting setHWCodecEnabled(boolean enabled) {
        return this;
    }

    public QNRTCSetting setMaintainResolution(boolean maintain) {
        return this;
    }

    public QNRTCSetting setVideoBitrate(int bitrate) {
        return this;
    }

    public QNRTCSetting setLowAudioSampleRateEnabled(boolean enabled) {
        return this;
    }

    public QNRTCSetting setAEC3Enabled(boolean enabled) {
        return this;
    }

    public QNRTCSetting setVideoEncodeFormat(QNVideoFormat format) {
        return this;
    }

    public QNRTCSetting setVideoPreviewFormat(QNVideoFormat format) {
        return this;
    }
}
