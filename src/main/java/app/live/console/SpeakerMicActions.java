/*
 * Sends four kinds of request through the application's live API: leaving the mic, leaving the
 * room with a fixed flag of 1, and setting one's own camera or mic mute flag. Each attaches an
 * anonymous JsonResponseCallback that logs the request and its result. It then reports to
 * getCallback(): onUserAction on a zero server code, or onUserActionResult with a code and message
 * for a non-zero code or a failed request. The other ten overrides have empty bodies, so kicking,
 * inviting, agreeing or closing the room through this class sends nothing.
 */
package app.live.console;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import com.dormevio.zhiyue.android.view.activity.livebase.user.callback.UserConsoleCallback;

import java.io.IOException;

import console.UserConsoleManager;
import http.HttpResponse;
import callback.JsonResponseCallback;

public class SpeakerMicActions extends UserConsoleManager {

    /**
     * 设置摄像头状态
     *
     * @param cameraOpt true： 打开摄像头    false： 关闭摄像头
     * @param userId
     */
    @Override
    public void onCameraStateChanged(boolean cameraOpt, String userId) {

    }

    @Override
    public void closeLiveRoom(String roomId) {

    }

    /**
     * 离开连麦
     *
     * @param userId
     * @param roomId
     */
    @Override
    public void leaveMic(String userId, String roomId) {

        // The API call receives roomId as its only id. Success reports LEAVE_MIC with the parsed
        // response, and both kinds of failure report LEAVE_MIC through onUserActionResult.
        ZhiyueApplication.getInstance().getLiveApi().leaveMic(this, roomId, new JsonResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                // The base JsonResponseCallback handling runs before this handler logs or reads
                // the reply.
                super.onResponse(httpResponse);
                Logger.log(UserConsole.tag, String.format("request leave mic, url: %s, params: %s, result: %s", httpResponse.getUrl(),
                        httpResponse.getParams(), httpResponse.getResult()));
                // A failed request skips getData() and the cast entirely; its code and message
                // come from getErrorCode and getErrorMessage.
                if (httpResponse.isSuccess()) {
                    BaseResponse response = (BaseResponse) httpResponse.getData();
                    if (response.getCode() == 0) {
                        if (getCallback() != null) {
                            getCallback().onUserAction(UserConsoleCallback.UserActionEnum.LEAVE_MIC, response);
                        }
                    } else {
                        if (getCallback() != null) {
                            // A non-zero server code is forwarded with the server's message, under
                            // the same LEAVE_MIC event as success.
                            getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.LEAVE_MIC, response.getCode(), response.getMessage());
                        }
                    }
                } else {
                    if (getCallback() != null) {
                        getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.LEAVE_MIC, httpResponse.getErrorCode(),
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
     * 自己的摄像头静音模式 0：正常模式 1：静音
     */
    @Override
    public void setSelfMuteCamera(boolean isNormal, String userId, String roomId) {
        // isNormal=true yields 0 and reports SELF_MUTE_CAMERA_CANCEL; false yields 1 and reports
        // SELF_MUTE_CAMERA. muteFlag is read inside the anonymous callback, so it must not be
        // reassigned.
        int muteFlag = !isNormal ? 1 : 0;
        ZhiyueApplication.getInstance().getLiveApi().operateCamera(this, userId, roomId, muteFlag, new JsonResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                Logger.log(UserConsole.tag, String.format("request operate mic, url: %s, params: %s, result: %s", httpResponse.getUrl(),
                        httpResponse.getParams().toString(), httpResponse.getResult()));
                if (httpResponse.isSuccess()) {
                    BaseResponse response = (BaseResponse) httpResponse.getData();
                    if (response.getCode() == 0) {
                        if (getCallback() != null) {
                            // The success event is derived from muteFlag, and the same rule is
                            // repeated in both failure branches below, so all three paths name the
                            // same enum for one call.
                            getCallback().onUserAction(muteFlag == 0 ? UserConsoleCallback.UserActionEnum.SELF_MUTE_CAMERA_CANCEL : UserConsoleCallback.UserActionEnum.SELF_MUTE_CAMERA, response);
                        }
                    } else {
                        if (getCallback() != null) {
                            getCallback().onUserActionResult(
                                    muteFlag == 0 ? UserConsoleCallback.UserActionEnum.SELF_MUTE_CAMERA_CANCEL : UserConsoleCallback.UserActionEnum.SELF_MUTE_CAMERA,
                                    response.getCode(), response.getMessage());
                        }
                    }
                } else {
                    if (getCallback() != null) {
                        getCallback().onUserActionResult(
                                muteFlag == 0 ? UserConsoleCallback.UserActionEnum.SELF_MUTE_CAMERA_CANCEL : UserConsoleCallback.UserActionEnum.SELF_MUTE_CAMERA,
                                httpResponse.getErrorCode(), httpResponse.getErrorMessage());
                    }
                }
            }

            // BaseResponse.class matches the cast made on the success branch.
            @Override
            public Class<BaseResponse> parserResultBean() {
                return BaseResponse.class;
            }
        });
    }

    /**
     * 离开房间
     *
     * @param roomId
     */
    @Override
    public void leaveLiveRoom(String roomId) {
        // Passes a fixed 1 as the third argument. ViewerMicActions.leaveLiveRoom makes the same
        // call with 0, and that literal is the only difference between the two methods.
        ZhiyueApplication.getInstance().getLiveApi().leaveLiveRoom(this, roomId, 1, new JsonResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                Logger.log(UserConsole.tag, String.format("request leave live room, url: %s, params: %s, result: %s", httpResponse.getUrl(),
                        httpResponse.getParams(), httpResponse.getResult()));
                if (httpResponse.isSuccess()) {
                    BaseResponse response = (BaseResponse) httpResponse.getData();
                    if (response.getCode() == 0) {
                        if (getCallback() != null) {
                            // Success and both kinds of failure use LEAVE_LIVE_ROOM, so listeners
                            // tell them apart only by whether onUserAction or onUserActionResult
                            // fires.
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

    @Override
    public void applyJoinMic(String roomId, int micIndex) {

    }

    /**
     * 设置麦克风状态 0：正常模式 1：静音
     */
    @Override
    public void setSelfMuteMic(boolean isNormal, String userId, String roomId) {
        // The same flag rule applies as for the camera: isNormal=false sends 1 through operateMic.
        int muteFlag = !isNormal ? 1 : 0;
        ZhiyueApplication.getInstance().getLiveApi().operateMic(this, userId, roomId, muteFlag, new JsonResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                Logger.log(UserConsole.tag, String.format("request operate mic, url: %s, params: %s, result: %s", httpResponse.getUrl(),
                        httpResponse.getParams().toString(), httpResponse.getResult()));
                if (httpResponse.isSuccess()) {
                    BaseResponse response = (BaseResponse) httpResponse.getData();
                    if (response.getCode() == 0) {
                        if (getCallback() != null) {
                            // 0 reports SELF_MUTE_MIC_CANCEL and 1 reports SELF_MUTE_MIC, on
                            // success here and in both failure branches.
                            getCallback().onUserAction(muteFlag == 0 ? UserConsoleCallback.UserActionEnum.SELF_MUTE_MIC_CANCEL : UserConsoleCallback.UserActionEnum.SELF_MUTE_MIC, response);
                        }
                    } else {
                        if (getCallback() != null) {
                            getCallback().onUserActionResult(muteFlag == 0 ? UserConsoleCallback.UserActionEnum.SELF_MUTE_MIC_CANCEL : UserConsoleCallback.UserActionEnum.SELF_MUTE_MIC,
                                    response.getCode(), response.getMessage());
                        }
                    }
                } else {
                    if (getCallback() != null) {
                        getCallback().onUserActionResult(muteFlag == 0 ? UserConsoleCallback.UserActionEnum.SELF_MUTE_MIC_CANCEL : UserConsoleCallback.UserActionEnum.SELF_MUTE_MIC,
                                httpResponse.getErrorCode(), httpResponse.getErrorMessage());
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
    public void inviteJoinMic(String userId, int micIndex, String roomId) {

    }
}
