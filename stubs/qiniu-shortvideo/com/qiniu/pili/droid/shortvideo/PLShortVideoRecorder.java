// Stand-in for the short-video SDK com.qiniu.pili.droid.shortvideo (its native recorder and codecs can't be had
// here: a plain stand-in). No camera is opened: the recorder reports an error
// when prepared, and no section is ever recorded.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

public class PLShortVideoRecorder {
    public static final int ERROR_SETUP_CAMERA_FAILED = 5;

    private PLRecordStateListener recordStateListener;

    public void setRecordStateListener(PLRecordStateListener listener) {
        recordStateListener = listener;
    }

    public void setFocusListener(PLFocusListener listener) {
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        if (recordStateListener != null) {
            recordStateListener.onError(ERROR_SETUP_CAMERA_FAILED);
        }
    }

    public void setRecordSpeed(double speed) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    public boolean beginSection() {
        return false;
    }

    public boolean endSection() {
        return false;
    }

    public boolean deleteAllSections() {
        return false;
    }

    public void concatSections(PLVideoSaveListener listener) {
        listener.onSaveVideoFailed(ERROR_SETUP_CAMERA_FAILED);
    }

    public void captureFrame(PLCaptureFrameListener listener) {
        listener.onFrameCaptured(null);
    }

    public void manualFocus(int indicatorWidth, int indicatorHeight, int focusX, int focusY) {
    }

    public void switchCamera() {
    }

    public void setFlashEnabled(boolean enabled) {
    }
}
