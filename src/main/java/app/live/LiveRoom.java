/*
 * Runs one live room on top of a Qiniu RTC engine and an IM client. startRoom creates and
 * configures the engine and must run before joinRoom. For non-audience roles, joinRoom builds the
 * local audio and camera tracks on the user's Stream and joins the RTC room, while every role
 * joins the IM room. When the engine reports CONNECTED, onMessage publishes those tracks. pause
 * and resume stop and restart capture, with captureGate making a restart wait for the previous
 * stop, and engine events reach base-class hooks through engineListener.
 */
package app.live;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import com.qiniu.droid.rtc.QNBeautySetting;
import com.qiniu.droid.rtc.QNCaptureVideoCallback;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNRTCEngineEventListener;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.QNVideoFormat;
import com.qiniu.droid.rtc.model.QNAudioDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.webrtc.Size;
import org.webrtc.VideoFrame;

import console.UserConsoleManager;
import liveroom.BaseLiveRoom;
import liveroom.Stream;

/**
 * 直播房间需要实现停止、销毁、连接等
 */
public class LiveRoom extends BaseLiveRoom {

    public QNRTCEngine engine;

    /**
     * Optional; notified when a remote user leaves or the local user is kicked out.
     */
    public MicListener micListener;
    public String roomId2;
    public String imRoomId;
    /**
     * One permit means capture may be started; resume takes it and onCaptureStopped puts exactly
     * one back.
     */
    public Semaphore captureGate = new Semaphore(1);
    public LiveRoom(String roomId,String imRoomId,String roomToken, UserConsole.RoomEnum roomType, String roomId2, List<Stream> streams, UserConsoleManager userConsoleManager) {
        super(roomId, roomToken, roomType, streams, userConsoleManager);
        this.roomId2 = roomId2;
        this.imRoomId = imRoomId;
    }

    @Override
    public void exitRoom() {
        // The RTC room is left and the engine destroyed only if an engine exists. The IM client is left either way.
        if (engine != null) {
            engine.leaveRoom();
            engine.destroy();
            engine = null;
        }
        imClient.leave();
    }

    /**
     * Needs the engine from startRoom. The audio track goes in the stream's preview slot and, in
     * video rooms, the camera track goes in its renderer slot; onMessage and CameraController read
     * them from there. Existing slots are overwritten on each call.
     */
    public void addLocalTracks(UserConsole.RoomEnum roomType, int uidCode) {
        Stream stream = streamManager.getStream(userConsole.getUserId());
        // Creates and registers the user's stream if joinRoom has not already done so; its width
        // carries uidCode.
        if (stream == null) {
            stream = new Stream(userConsole.getUserId());
            stream.setWidth(uidCode);
            streamManager.addStream(userConsole.getUserId(), uidCode, stream);
        }
        // create microphone track
        stream.setPreview(engine.createTrackInfoBuilder()
                .setSourceType(QNSourceType.AUDIO)
                .setMaster(true)
                .create());

        // create camera track
        if (roomType == UserConsole.RoomEnum.VIDEO) {
            stream.setRenderer(engine.createTrackInfoBuilder()
                    .setSourceType(QNSourceType.VIDEO_CAMERA)
                    .setMaster(true)
                    .create());
        }
    }

    @Override
    public void joinRoom(int uidCode) {
        Logger.log("DefaultLiveRoom", "joinRoom position = " + uidCode+",imRoomId = "+imRoomId);
        // Audience members create no tracks and skip the RTC room, joining only IM.
        if (userConsole.getRole() != UserConsole.RoleEnum.AUDIENCE) {

            if (streamManager.getStream(userConsole.getUserId()) == null) {
                Stream stream = new Stream<>(userConsole.getUserId());
                stream.setWidth(uidCode);
                streamManager.addStream(stream.getStreamId(), uidCode, stream);
            }
            addLocalTracks(roomType, uidCode);
            Logger.log("DefaultLiveRoom", "joinRoom roomtoken = <hidden>");
            // uidCode, as a string, becomes the RTC user id; publishing happens later, once the
            // room reports CONNECTED.
            engine.joinRoom(userConsole.getRoomToken(), String.valueOf(uidCode));
        }
        imClient.join(imRoomId, userConsole.getImUserId());
    }

    @Override
    public void leaveMic() {
        // Unlike exitRoom, the engine is not destroyed and the IM room is not left; only the RTC
        // room is left and the local stream removed.
        if (engine != null) {
            engine.leaveRoom();
        }
        streamManager.removeStream(userConsole.getUserId());
    }

    @Override
    public void pause() {
        if (engine != null) {
            // The gate permit taken by resume comes back only when the engine's onCaptureStopped
            // callback fires.
            engine.stopCapture();
        }
    }

    // waits up to 2 s for the previous capture to stop before starting it again
    public final void startCaptureAfterPermit() {
        boolean permitResult=false;
        try {
             // Blocks the caller for up to 2000 ms. The first call succeeds at once from the
             // initial permit; later ones wait until onCaptureStopped has refilled it.
             permitResult = captureGate.tryAcquire(2000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // On timeout or interrupt, capture is not started at all.
        if (permitResult) {
            engine.startCapture();
        }

    }
    @Override
    public void resume() {
        if (engine != null) {
            startCaptureAfterPermit();
        }
    }

    /**
     * Each event goes to the hook named in its body, which often differs from the event's name,
     * for example onKickedOut reaches onLocalUnpublished and onRoomLeft reaches onReconnected.
     * Statistics and audio-route events are ignored and custom messages are only logged.
     */
    public QNRTCEngineEventListener engineListener = new QNRTCEngineEventListener() {
        @Override
        public void onRoomStateChanged(QNRoomState qnRoomState) {
            Logger.log("DefaultLiveRoom", "onRoomStateChanged");
            // CONNECTED is handled in onMessage below, which publishes the local tracks.
            onMessage(qnRoomState);
        }

        @Override
        public void onLocalPublished(List<QNTrackInfo> list) {
            Logger.log("DefaultLiveRoom", "onLocalPublished");
            onLocalPublished2(list);
        }

        @Override
        public void onError(int errorCode, String s) {
            Logger.log("DefaultLiveRoom", "onError " + s);
            onStreamUpdated(errorCode, s);
        }

        @Override
        public void onRemoteUserJoined(String s, String s1) {
            Logger.log("DefaultLiveRoom", "onRemoteUserJoined");
            updateStreamLevel(s, s1);
        }

        @Override
        public void onRemoteUserReconnecting(String s) {
            Logger.log("DefaultLiveRoom", "onRemoteUserReconnecting");
            onKickedOut2(s);
        }

        @Override
        public void onRemoteUserReconnected(String s) {
            Logger.log("DefaultLiveRoom", "onRemoteUserReconnected");
            onRoleChanged(s);
        }

        @Override
        public void onRemoteUserLeft(String s) {
            Logger.log("DefaultLiveRoom", "onRemoteUserLeft");
            // onRemoteLeft, overridden below, tells micListener the mic user left.
            onRemoteLeft(s);
        }

        @Override
        public void onRemotePublished(String s, List<QNTrackInfo> list) {
            Logger.log("DefaultLiveRoom", "onRemotePublished");
            onRemotePublished2(s, list);
        }

        @Override
        public void onRemoteUnpublished(String s, List<QNTrackInfo> list) {
            Logger.log("DefaultLiveRoom", "onRemoteUnpublished");
            onRemoteUnpublished2(s, list);
        }

        @Override
        public void onRemoteUserMuted(String s, List<QNTrackInfo> list) {
            Logger.log("DefaultLiveRoom", "onRemoteUserMuted");
            onPublishSuccess(s, list);
        }

        @Override
        public void onRemoteStatisticsUpdated(List<QNStatisticsReport> list) {
        }

        @Override
        public void onSubscribed(String s, List<QNTrackInfo> list) {
            Logger.log("DefaultLiveRoom", "onSubscribed");
            onSubscribed2(s, list);
        }

        @Override
        public void onSubscribedProfileChanged(String s, List<QNTrackInfo> list) {
            Logger.log("DefaultLiveRoom", "onSubscribedProfileChanged");
            onUnsubscribed(s, list);
        }

        @Override
        public void onStatisticsUpdated(QNStatisticsReport qnStatisticsReport) {
        }

        @Override
        public void onCreateMergeJobSuccess(String s) {
            Logger.log("DefaultLiveRoom", "onCreateMergeJobSuccess");
            // Reaches onMergeSuccess below, which tells mergeHelper its job was created.
            onMergeSuccess(s);
        }

        @Override
        public void onCreateForwardJobSuccess(String s) {
            Logger.log("DefaultLiveRoom", "onCreateForwardJobSuccess");
            onRemoteJoined(s);
        }

        @Override
        public void onMessageReceived(QNCustomMessage qnCustomMessage) {
            Logger.log("DefaultLiveRoom", "onMessageReceived");
        }

        @Override
        public void onRoomLeft() {
            Logger.log("DefaultLiveRoom", "onRoomLeft");
            onReconnected();
        }

        @Override
        public void onKickedOut(String s) {
            Logger.log("DefaultLiveRoom", "onKickedOut");
            // onLocalUnpublished, overridden below, notifies micListener of the kick-out.
            onLocalUnpublished(s);
        }

        @Override
        public void onAudioRouteChanged(QNAudioDevice qnAudioDevice) {
        }
    };
    @Override
    public void startRoom() {
        // The same 960 by 1280, 20 fps format serves encoding and preview; the camera starts on
        // the front, matching CameraController's initial facing of 0.
        QNVideoFormat qnVideoFormat = new QNVideoFormat(960, 1280, 20);
        QNRTCSetting setting = new QNRTCSetting();
        setting.setCameraID(QNRTCSetting.CAMERA_FACING_ID.FRONT)
                .setHWCodecEnabled(true)
                .setMaintainResolution(false)
                .setVideoBitrate(2000 * 1000)
                .setLowAudioSampleRateEnabled(false)
                .setAEC3Enabled(true)
                .setVideoEncodeFormat(qnVideoFormat)
                .setVideoPreviewFormat(qnVideoFormat);
        // The engine is bound to the application context and to engineListener, so events reach
        // this room's hooks.
        engine = QNRTCEngine.createEngine(ZhiyueApplication.getInstance(), setting, engineListener);
        engine.setCaptureVideoCallBack(new QNCaptureVideoCallback() {
            @Override
            public void onCaptureStarted() {

            }

            @Override
            public void onPreviewFrame(byte[] bytes, int i, int i1, int i2, int i3, long l) {

            }

            @Override
            public void onCaptureStopped() {
                // Draining before releasing leaves exactly one permit however many stop callbacks
                // arrive, so the gate never holds more than one.
                LiveRoom.this.captureGate.drainPermits();
                LiveRoom.this.captureGate.release();
            }

            @Override
            public void onRenderingFrame(VideoFrame.TextureBuffer textureBuffer, long l) {

            }

            // prefers 720x1280, otherwise the last size with a height of 1280
            @Override
            public int[] onCaptureOpened(List<Size> list, List<Integer> list1) {
                // Example: widths 1080, 720, 960 all at height 1280 give index 1 through the
                // break; widths 1080 and 960 give index 1 as the last match; no height of 1280
                // leaves -1.
                int target = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).height == 1280) {
                        target = i;
                        if (list.get(i).width==720){
                            break;
                        }
                    }
                }
                // -1 is passed back as the frame-rate index, with no rate picked from list1.
                int frameRateIndex = -1;
                return new int[]{target, frameRateIndex};
            }
        });
        // Three beauty strengths of 0.5 each, applied right after the engine is created.
        QNBeautySetting beautySetting = new QNBeautySetting(0.5f, 0.5f, 0.5f);
        beautySetting.setEnable(true);
        engine.setBeauty(beautySetting);
    }

    @Override
    public <T> void onSubscribed2(String s, List<T> list) {
        super.onSubscribed2(s, list);
        // Expects a stream for user s to be registered already. Audio tracks go to the preview
        // slot and all others to the renderer slot, so with several tracks of one kind the last
        // one wins.
        Stream stream = streamManager.getStream(s);
        for (T t : list) {
            if (((QNTrackInfo) t).isAudio()) {
                stream.setPreview(t);
            } else {
                stream.setRenderer(t);
            }
        }
    }

    @Override
    public <T> void onMessage(T t) {
        super.onMessage(t);
        // The cast assumes the argument came from onRoomStateChanged.
        QNRoomState roomState = (QNRoomState) t;
        switch (roomState) {
            case CONNECTED:
                Logger.log("DefaultLiveRoom", "onRoomStateChanged -> CONNECTED ");
                // Relies on joinRoom having created this stream and its tracks; the audio track is
                // always published, the camera track only in video rooms.
                Stream stream = streamManager.getStream(userConsole.getUserId());
                List<QNTrackInfo> list = new ArrayList<>();
                list.add((QNTrackInfo) stream.getPreview());
                if (roomType == UserConsole.RoomEnum.VIDEO) {
                    list.add((QNTrackInfo) stream.getRenderer());
                }
                engine.publishTracks(list);
                // Only the MASTER role starts the merge job; its creation is reported back through
                // onMergeSuccess.
                if (userConsole.getRole() == UserConsole.RoleEnum.MASTER) {
                    mergeHelper.start();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onMergeSuccess(String s) {
        super.onMergeSuccess(s);
        mergeHelper.onMergeJobCreated();
    }

    @Override
    public void onRemoteLeft(String userId) {
        super.onRemoteLeft(userId);
        if (micListener != null) {
            micListener.onMicUserLeftEvent();
        }
    }

    @Override
    public void onLocalUnpublished(String userId) {
        super.onLocalUnpublished(userId);
        if (micListener != null) {
            micListener.OnMicUserKickedOut();
        }
    }

    /**
     * Callbacks for the mic user, fired only from onLocalUnpublished and onRemoteLeft.
     */
    public interface MicListener {
        void OnMicUserKickedOut();

        void onMicUserLeftEvent();
    }
}
