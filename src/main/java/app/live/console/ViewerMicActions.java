/*
 * Sends three kinds of request through the application's live API: leaving the room with a fixed
 * flag of 0, joining a mic slot by index, and applying to join one. Each attaches an anonymous
 * JsonResponseCallback that logs the request and result. It then reports to getCallback():
 * onUserAction on a zero server code, or onUserActionResult with a code and message for a non-zero
 * code or a failed request. The other eleven overrides have empty bodies, so calls to them send
 * nothing.
 */
package app.live.console;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.JoinMicResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import com.dormevio.zhiyue.android.view.activity.livebase.user.callback.UserConsoleCallback;

import java.io.IOException;

import console.UserConsoleManager;
import http.HttpResponse;
import callback.JsonResponseCallback;

public class ViewerMicActions extends UserConsoleManager {

    /**
     * 设置摄像头状态
     *
     * @param cameraOpt true： 打开摄像头    false： 关闭摄像头
     * @param userId
     */
    @Override
    public void onCameraStateChanged(boolean cameraOpt, String userId) {

    }

    /**
     * 关闭直播间
     */
    @Override
    public void closeLiveRoom(String roomId) {

    }

    @Override
    public void leaveMic(String userId, String roomId) {

    }

    /**
     * 自己的摄像头静音模式 0：正常模式 1：静音
     */
    @Override
    public void setSelfMuteCamera(boolean isNormal, String userId, String roomId) {

    }

    /**
     * 离开房间
     *
     * @param roomId
     */
    @Override
    public void leaveLiveRoom(String roomId) {
        // Passes a fixed 0 as the third argument, where SpeakerMicActions.leaveLiveRoom passes 1;
        // the rest of the request and its handling are the same.
        ZhiyueApplication.getInstance().getLiveApi().leaveLiveRoom(this, roomId, 0, new JsonResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                Logger.log(UserConsole.tag, String.format("request leave live room, url: %s, params: %s, result: %s", httpResponse.getUrl(),
                        httpResponse.getParams(), httpResponse.getResult()));
                if (httpResponse.isSuccess()) {
                    BaseResponse response = (BaseResponse) httpResponse.getData();
                    if (response.getCode() == 0) {
                        if (getCallback() != null) {
                            // Success reports LEAVE_LIVE_ROOM with the parsed response as payload.
                            getCallback().onUserAction(UserConsoleCallback.UserActionEnum.LEAVE_LIVE_ROOM, response);
                        }
                    } else {
                        if (getCallback() != null) {
                            getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.LEAVE_LIVE_ROOM, response.getCode(), response.getMessage());
                        }
                    }
                } else {
                    if (getCallback() != null) {
                        getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.LEAVE_LIVE_ROOM, httpResponse.getErrorCode(),
                                httpResponse.getErrorMessage());
                    }
                }
            }

            @Override
            public Class<BaseResponse> parserResultBean() {
                return BaseResponse.class;
            }
        });
    }

    @Override
    public void changeMicPosition(String roomId, int position) {

    }

    @Override
    public void kickOutMic(String userId, String roomId) {

    }

    @Override
    public void agreeJoinMic(String userId, int micIndex, String roomId) {
        // This method issues joinMic with roomId and micIndex, and its reply type is
        // JoinMicResponse, the only subtype used in this class. Success is still reported as
        // AGREE_JOIN_MIC, the same event HostMicActions.agreeJoinMic raises.
        ZhiyueApplication.getInstance().getLiveApi().joinMic(this, roomId, micIndex, new JsonResponseCallback<JoinMicResponse>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                Logger.log(UserConsole.tag, String.format("request join mic, url: %s, params: %s, result: %s", httpResponse.getUrl(),
                        httpResponse.getParams(), httpResponse.getResult()));
                if (httpResponse.isSuccess()) {
                    // The JoinMicResponse is held as BaseResponse, so only its code and message
                    // are read here. The full object still goes out unchanged as the success
                    // payload.
                    BaseResponse response = (JoinMicResponse) httpResponse.getData();
                    if (response.getCode() == 0) {
                        if (getCallback() != null) {
                            getCallback().onUserAction(UserConsoleCallback.UserActionEnum.AGREE_JOIN_MIC, response);
                        }
                    } else {
                        if (getCallback() != null) {
                            getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.AGREE_JOIN_MIC, response.getCode(), response.getMessage());
                        }
                    }
                } else {
                    if (getCallback() != null) {
                        // A failed request forwards the HttpResponse error code and message under
                        // AGREE_JOIN_MIC.
                        getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.AGREE_JOIN_MIC, httpResponse.getErrorCode(),
                                httpResponse.getErrorMessage());
                    }
                }
            }

            // Returns JoinMicResponse.class, the type the cast above expects. Keep the two in
            // step.
            @Override
            public Class<JoinMicResponse> parserResultBean() {
                return JoinMicResponse.class;
            }
        });
    }

    @Override
    public void kickOutLiveRoom(String userId, String roomId) {

    }

    @Override
    public void forceMuteMic(String userId, String roomId, int mode) {

    }

    /**
     * 拒绝加入连麦
     *
     * @param userId
     * @param roomId
     */
    @Override
    public void refuseJoinMic(String userId, String roomId) {

    }

    /**
     * 申请加入连麦 观众主动申请
     *
     * @param roomId
     * @param micIndex
     */
    @Override
    public void applyJoinMic(String roomId, int micIndex) {
        // Sends roomId and the requested micIndex. The success event APPLY_JOIN_MIC carries the
        // parsed response.
        ZhiyueApplication.getInstance().getLiveApi().applyJoinMic(this, roomId, micIndex, new JsonResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                Logger.log(UserConsole.tag, String.format("request apply join mic, url: %s, params: %s, result: %s", httpResponse.getUrl(),
                        httpResponse.getParams(), httpResponse.getResult()));
                if (httpResponse.isSuccess()) {
                    BaseResponse response = (BaseResponse) httpResponse.getData();
                    if (response.getCode() == 0) {
                        if (getCallback() != null) {
                            getCallback().onUserAction(UserConsoleCallback.UserActionEnum.APPLY_JOIN_MIC, response);
                        }
                    } else {
                        if (getCallback() != null) {
                            // A non-zero server code is forwarded with the server's message. For
                            // example, code 3 reaches onUserActionResult as APPLY_JOIN_MIC, 3 and
                            // that message.
                            getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.APPLY_JOIN_MIC, response.getCode(), response.getMessage());
                        }
                    }
                } else {
                    if (getCallback() != null) {
                        getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.APPLY_JOIN_MIC, httpResponse.getErrorCode(),
                                httpResponse.getErrorMessage());
                    }
                }
            }

            @Override
            public Class<BaseResponse> parserResultBean() {
                return BaseResponse.class;
            }
        });
    }

    /**
     * 自己的麦克风静音模式 0：正常模式 1：静音
     */
    @Override
    public void setSelfMuteMic(boolean isNormal, String userId, String roomId) {

    }

    @Override
    public void inviteJoinMic(String userId, int micIndex, String roomId) {

    }

}
