// Stand-in for the RTC SDK com.qiniu.droid.rtc (its media server and native engine can't be had here: a
// plain stand-in; a room holds only the local user, no media flows). The engine joins and leaves rooms,
// publishes the local tracks and starts merge and forward jobs as the SDK reports them, on the main thread.
package com.qiniu.droid.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.droid.rtc.model.QNForwardJob;
import com.qiniu.droid.rtc.model.QNMergeJob;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;

import java.util.ArrayList;
import java.util.List;

public class QNRTCEngine {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final QNRTCEngineEventListener listener;
    private QNRTCSetting.CAMERA_FACING_ID camera;
    private QNRoomState roomState = QNRoomState.IDLE;
    private QNCaptureVideoCallback captureVideoCallback;
    private int lastJobId;

    private QNRTCEngine(QNRTCSetting setting, QNRTCEngineEventListener listener) {
        this.listener = listener;
        this.camera = setting.getCameraID();
    }

    public static QNRTCEngine createEngine(Context context, QNRTCSetting setting, QNRTCEngineEventListener listener) {
        return new QNRTCEngine(setting, listener);
    }

    public QNTrackInfoBuilder createTrackInfoBuilder() {
        return new QNTrackInfoBuilder();
    }

    public void setCaptureVideoCallBack(QNCaptureVideoCallback callback) {
        captureVideoCallback = callback;
    }

    public void setBeauty(QNBeautySetting setting) {
    }

    public void startCapture() {
        if (captureVideoCallback != null) {
            captureVideoCallback.onCaptureStarted();
        }
    }

    public void stopCapture() {
        if (captureVideoCallback != null) {
            captureVideoCallback.onCaptureStopped();
        }
    }

    private void setRoomState(QNRoomState state) {
        roomState = state;
        handler.post(() -> listener.onRoomStateChanged(state));
    }

    public void joinRoom(String roomToken) {
        joinRoom(roomToken, null);
    }

    /**
     * Joins with a room token the app's server issued. The backend stand-in issues "token-", the room's id and the
     * user's id; any other token is refused (an error, and the engine stays out of the room).
     */
    public void joinRoom(String roomToken, String userData) {
        setRoomState(QNRoomState.CONNECTING);
        if (roomToken == null || !roomToken.startsWith("token-")) {
            handler.post(() -> listener.onError(10001, "invalid room token"));
            setRoomState(QNRoomState.IDLE);
            return;
        }
        setRoomState(QNRoomState.CONNECTED);
    }

    public void leaveRoom() {
        setRoomState(QNRoomState.IDLE);
        handler.post(() -> listener.onRoomLeft());
    }

    public QNRoomState getRoomState() {
        return roomState;
    }

    public void publishTracks(List<QNTrackInfo> tracks) {
        List<QNTrackInfo> published = new ArrayList<>(tracks);
        handler.post(() -> listener.onLocalPublished(published));
    }

    public void muteTracks(List<QNTrackInfo> tracks) {
    }

    public void muteLocalAudio(boolean muted) {
    }

    public void muteRemoteAudio(boolean muted) {
    }

    public void setRenderWindow(QNTrackInfo track, QNSurfaceView view) {
    }

    public void switchCamera(QNCameraSwitchResultCallback callback) {
        camera = camera == QNRTCSetting.CAMERA_FACING_ID.FRONT ? QNRTCSetting.CAMERA_FACING_ID.BACK
                : QNRTCSetting.CAMERA_FACING_ID.FRONT;
        boolean front = camera == QNRTCSetting.CAMERA_FACING_ID.FRONT;
        handler.post(() -> callback.onCameraSwitchDone(front));
    }

    public void enableStatistics() {
    }

    public void kickOutUser(String userId) {
    }

    public void createMergeJob(QNMergeJob job) {
        if (job == null) {
            // no job given: none is created and none is reported
            return;
        }
        job.setMergeJobId("merge-" + (++lastJobId));
        handler.post(() -> listener.onCreateMergeJobSuccess(job.getMergeJobId()));
    }

    public void setMergeStreamLayouts(List<QNMergeTrackOption> options, String mergeJobId) {
    }

    public void removeMergeStreamLayouts(List<QNMergeTrackOption> options, String mergeJobId) {
    }

    public void stopMergeStream(String mergeJobId) {
    }

    public void createForwardJob(QNForwardJob job) {
        job.setForwardJobId("forward-" + (++lastJobId));
        handler.post(() -> listener.onCreateForwardJobSuccess(job.getForwardJobId()));
    }

    public void stopForwardJob(String forwardJobId, int delayMillis) {
    }

    public void setLocalAudioPacketCallback(QNTrackInfo track, QNLocalAudioPacketCallback callback) {
    }

    public void setRemoteAudioPacketCallback(QNTrackInfo track, QNRemoteAudioPacketCallback callback) {
    }

    public void destroy() {
        roomState = QNRoomState.IDLE;
    }
}
