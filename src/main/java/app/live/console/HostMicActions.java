/*
 * Sends live-room control requests through the application's live API and turns each reply into a
 * callback event. The requests cover closing the room, kicking a user off a mic or out of the
 * room, agreeing to or inviting a mic join, force-muting a mic, and setting one's own camera or
 * mic mute flag. Each request carries an anonymous JsonResponseCallback. Its onResponse logs the
 * exchange, then reports to getCallback(): onUserAction when the server code is 0, or
 * onUserActionResult with a code and message otherwise. Every method returns void, so results
 * reach callers only through that callback, and the six remaining overrides have empty bodies that
 * send nothing.
 */
package app.live.console;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.CloseLiveRoomResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;
import com.dormevio.zhiyue.android.view.activity.livebase.user.callback.UserConsoleCallback;

import java.io.IOException;

import console.UserConsoleManager;
import http.HttpResponse;
import callback.JsonResponseCallback;

public class HostMicActions extends UserConsoleManager {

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
        // The reply here uses CloseLiveRoomResponse as its type, in both the callback's type
        // argument and parserResultBean below. Every other request in this class works with a
        // plain BaseResponse.
        ZhiyueApplication.getInstance().getLiveApi().closeLiveRoom(this, roomId, new JsonResponseCallback<CloseLiveRoomResponse>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                // Delegates to JsonResponseCallback's own onResponse before this handler reads
                // anything from the reply. Keep it first so the logging and branching below always
                // run after it.
                super.onResponse(httpResponse);
                // Logs the URL, the parameters and the raw result under UserConsole.tag for every
                // reply, whichever branch follows.
                Logger.log(UserConsole.tag, String.format("request close room, url: %s, params: %s, result: %s", httpResponse.getUrl(),
                        httpResponse.getParams(), httpResponse.getResult()));
                // There are two failure layers. When isSuccess() is false, the code and message
                // come from httpResponse itself. When it is true, the parsed body must still carry
                // code 0. For example, a reply with isSuccess() true and code 5 goes to
                // onUserActionResult with 5 and the body's message, not to onUserAction.
                if (httpResponse.isSuccess()) {
                    // The cast type matches what parserResultBean returns below, so change them
                    // together. Holding the result as BaseResponse is enough because only getCode
                    // and getMessage are read in the branches.
                    BaseResponse response = (CloseLiveRoomResponse) httpResponse.getData();
                    if (response.getCode() == 0) {
                        // Each dispatch checks getCallback() for null on its own. With no callback
                        // set, the reply is still logged and then dropped without error.
                        if (getCallback() != null) {
                            // On success, the whole parsed response object is handed over as the
                            // event payload.
                            getCallback().onUserAction(UserConsoleCallback.UserActionEnum.CLOSE_LIVE_ROOM, response);
                        }
                    } else {
                        if (getCallback() != null) {
                            // This is a server-side refusal: the request went through but the code
                            // was not 0, so the body's own code and message are forwarded under
                            // the same CLOSE_LIVE_ROOM event as success.
                            getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.CLOSE_LIVE_ROOM, response.getCode(), response.getMessage());
                        }
                    }
                } else {
                    if (getCallback() != null) {
                        // This is a request-level failure: no body is cast, and the error code and
                        // message come from HttpResponse. Listeners see the same event and method
                        // as a server refusal and tell them apart only by the values.
                        getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.CLOSE_LIVE_ROOM, httpResponse.getErrorCode(), httpResponse.getErrorMessage());
                    }
                }
            }

            // Returns CloseLiveRoomResponse.class, the type the cast in onResponse expects. Keep
            // the two in step.
            @Override
            public Class<CloseLiveRoomResponse> parserResultBean() {
                return CloseLiveRoomResponse.class;
            }
        });
    }

    /**
     * 离开连麦
     *
     * @param userId
     * @param roomId
     */
    @Override
    public void leaveMic(String userId, String roomId) {

    }

    /**
     * 自己的摄像头静音模式 0：正常模式 1：静音
     */
    @Override
    public void setSelfMuteCamera(boolean isNormal, String userId, String roomId) {
        // isNormal true gives muteFlag 0 and false gives 1. For example, isNormal=false sends 1
        // and reports SELF_MUTE_CAMERA. The anonymous callback below reads this local, so it must
        // stay effectively final; assigning it again would stop compilation.
        int muteFlag = !isNormal ? 1 : 0;
        // Sends muteFlag through operateCamera, with userId before roomId.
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
                            // The event is picked from muteFlag again in each of the three
                            // branches, so success and both kinds of failure use the same enum: 0
                            // maps to SELF_MUTE_CAMERA_CANCEL and 1 maps to SELF_MUTE_CAMERA.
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

            // BaseResponse.class matches the cast on the success branch of this handler.
            @Override
            public Class<BaseResponse> parserResultBean() {
                return BaseResponse.class;
            }
        });
    }

    @Override
    public void leaveLiveRoom(String roomId) {

    }

    @Override
    public void changeMicPosition(String roomId, int position) {

    }

    /**
     * 踢出连麦
     *
     * @param userId
     * @param roomId
     */
    @Override
    public void kickOutMic(String userId, String roomId) {
        // userId comes before roomId in this call, matching this method's own parameter order.
        ZhiyueApplication.getInstance().getLiveApi().kickOutMic(this, userId, roomId, new JsonResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                Logger.log(UserConsole.tag, String.format("request kick out mic, url: %s, params: %s, result: %s", httpResponse.getUrl(),
                        httpResponse.getParams(), httpResponse.getResult()));
                if (httpResponse.isSuccess()) {
                    // Reached only when isSuccess() is true. On a failed request, getData() is
                    // never called and nothing is cast.
                    BaseResponse response = (BaseResponse) httpResponse.getData();
                    if (response.getCode() == 0) {
                        if (getCallback() != null) {
                            // Success carries the userId captured from the method parameter, not
                            // the parsed response. KICK_OUT_MIC and FORCE_MUTE_MIC are the only
                            // events in this class whose payload is that id.
                            getCallback().onUserAction(UserConsoleCallback.UserActionEnum.KICK_OUT_MIC, userId);
                        }
                    } else {
                        if (getCallback() != null) {
                            getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.KICK_OUT_MIC, response.getCode(), response.getMessage());
                        }
                    }
                } else {
                    if (getCallback() != null) {
                        // On a failed request, the error code and message are forwarded under
                        // KICK_OUT_MIC, the same event used for a non-zero server code.
                        getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.KICK_OUT_MIC, httpResponse.getErrorCode(),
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
     * 同意加入连麦
     *
     * @param userId
     * @param micIndex
     * @param roomId
     */
    @Override
    public void agreeJoinMic(String userId, int micIndex, String roomId) {
        // This call takes roomId before userId, the reverse of the order used in kickOutMic's
        // call. Keep each call's argument order as it stands.
        ZhiyueApplication.getInstance().getLiveApi().agreeJoinMic(this, roomId, userId, new JsonResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                Logger.log(UserConsole.tag, String.format("request agree join mic, url: %s, params: %s, result: %s", httpResponse.getUrl(),
                        httpResponse.getParams(), httpResponse.getResult()));
                if (httpResponse.isSuccess()) {
                    BaseResponse response = (BaseResponse) httpResponse.getData();
                    if (response.getCode() == 0) {
                        if (getCallback() != null) {
                            // On success, AGREE_JOIN_MIC is raised with the parsed response as
                            // payload, not the userId.
                            getCallback().onUserAction(UserConsoleCallback.UserActionEnum.AGREE_JOIN_MIC, response);
                        }
                    } else {
                        if (getCallback() != null) {
                            // The server's non-zero code and message are passed through unchanged.
                            getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.AGREE_JOIN_MIC, response.getCode(), response.getMessage());
                        }
                    }
                } else {
                    if (getCallback() != null) {
                        getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.AGREE_JOIN_MIC, httpResponse.getErrorCode(),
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
     * 踢出房间
     *
     * @param userId
     * @param roomId
     */
    @Override
    public void kickOutLiveRoom(String userId, String roomId) {
        // A fixed 0 goes as the fourth argument, and roomId precedes userId.
        ZhiyueApplication.getInstance().getLiveApi().kickOutLiveRoom(this, roomId, userId, 0, new JsonResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                Logger.log(UserConsole.tag, String.format("request kick out live room, url: %s, params: %s, result: %s", httpResponse.getUrl(),
                        httpResponse.getParams(), httpResponse.getResult()));
                if (httpResponse.isSuccess()) {
                    BaseResponse response = (BaseResponse) httpResponse.getData();
                    if (response.getCode() == 0) {
                        if (getCallback() != null) {
                            // Success reports KICK_OUT_LIVE_ROOM with the parsed response as
                            // payload, not the removed user's id.
                            getCallback().onUserAction(UserConsoleCallback.UserActionEnum.KICK_OUT_LIVE_ROOM, response);
                        }
                    } else {
                        if (getCallback() != null) {
                            getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.KICK_OUT_LIVE_ROOM, response.getCode(), response.getMessage());
                        }
                    }
                } else {
                    if (getCallback() != null) {
                        getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.KICK_OUT_LIVE_ROOM, httpResponse.getErrorCode(),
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
     * 禁麦
     *
     * @param userId
     * @param roomId
     * @param mode
     */
    @Override
    public void forceMuteMic(String userId, String roomId, int mode) {
        // map the requested mode to the mic mode sent to the server
        int micMode;
        // The worked mapping is: mode 0 sends 2, mode 1 sends 3, and mode 2 sends 0. The result
        // goes out through operateMic, the same call setSelfMuteMic uses to send 0 or 1.
        switch (mode) {
            case 0:
                micMode = 2;
                break;
            case 1:
                micMode = 3;
                break;
            case 2:
                micMode = 0;
                break;
            // Any mode outside 0 to 2, including negatives, falls here. For example, mode 7 or
            // mode -1 both send 1.
            default:
                micMode = 1;
                break;
        }
        // micMode is assigned on every switch path, so it is definitely assigned and effectively
        // final here, which the anonymous callback relies on.
        ZhiyueApplication.getInstance().getLiveApi().operateMic(this, userId, roomId, micMode, new JsonResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                Logger.log(UserConsole.tag, String.format("request force mute mic, url: %s, params: %s, result: %s", httpResponse.getUrl(),
                        httpResponse.getParams().toString(), httpResponse.getResult()));
                if (httpResponse.isSuccess()) {
                    BaseResponse response = (BaseResponse) httpResponse.getData();
                    if (response.getCode() == 0) {
                        if (getCallback() != null) {
                            // The event is FORCE_MUTE_MIC whatever mode was given, so listeners
                            // cannot tell from the event which micMode was sent. The payload is
                            // the targeted userId.
                            getCallback().onUserAction(UserConsoleCallback.UserActionEnum.FORCE_MUTE_MIC, userId);
                        }
                    } else {
                        if (getCallback() != null) {
                            getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.FORCE_MUTE_MIC, response.getCode(), response.getMessage());
                        }
                    }
                } else {
                    if (getCallback() != null) {
                        getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.FORCE_MUTE_MIC, httpResponse.getErrorCode(),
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
     * 自己的麦克风静音模式 0：正常模式 1：静音
     */
    @Override
    public void setSelfMuteMic(boolean isNormal, String userId, String roomId) {
        // Uses the same 0/1 flag rule as setSelfMuteCamera, but sends it through operateMic, the
        // call forceMuteMic also makes.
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
                            // Success and failure events both follow muteFlag: 0 reports
                            // SELF_MUTE_MIC_CANCEL and 1 reports SELF_MUTE_MIC.
                            getCallback().onUserAction(muteFlag == 0 ? UserConsoleCallback.UserActionEnum.SELF_MUTE_MIC_CANCEL : UserConsoleCallback.UserActionEnum.SELF_MUTE_MIC, response);
                        }
                    } else {
                        if (getCallback() != null) {
                            getCallback().onUserActionResult(
                                    muteFlag == 0 ? UserConsoleCallback.UserActionEnum.SELF_MUTE_MIC_CANCEL : UserConsoleCallback.UserActionEnum.SELF_MUTE_MIC,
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

    /**
     * 邀请加入连麦
     *
     * @param userId
     * @param micIndex
     * @param roomId
     */
    @Override
    public void inviteJoinMic(String userId, int micIndex, String roomId) {
        // This request sends micIndex after userId and roomId.
        ZhiyueApplication.getInstance().getLiveApi().inviteJoinMic(this, userId, roomId, micIndex, new JsonResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws IOException {
                super.onResponse(httpResponse);
                Logger.log(UserConsole.tag, String.format("request invite join mic, url: %s, params: %s, result: %s", httpResponse.getUrl(),
                        httpResponse.getParams(), httpResponse.getResult()));
                if (httpResponse.isSuccess()) {
                    BaseResponse response = (BaseResponse) httpResponse.getData();
                    if (response.getCode() == 0) {
                        if (getCallback() != null) {
                            // Success raises INVITE_JOIN_MIC with the parsed response. Non-zero
                            // codes and failed requests go to onUserActionResult under the same
                            // event.
                            getCallback().onUserAction(UserConsoleCallback.UserActionEnum.INVITE_JOIN_MIC, response);
                        }
                    } else {
                        if (getCallback() != null) {
                            getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.INVITE_JOIN_MIC, response.getCode(), response.getMessage());
                        }
                    }
                } else {
                    if (getCallback() != null) {
                        getCallback().onUserActionResult(UserConsoleCallback.UserActionEnum.INVITE_JOIN_MIC, httpResponse.getErrorCode(),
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

}
