/*
 * Callback an implementation of UserConsole uses to report live-room user events: onUserAction
 * delivers an event with an untyped data payload, and onUserActionResult delivers an event's
 * result code and message.
 */
package com.dormevio.zhiyue.android.view.activity.livebase.user.callback;

public interface UserConsoleCallback {
    /**
     * 用户行为回调。
     */
    void onUserAction(UserActionEnum userActionEnum, Object data);

    /**
     * 用户行为结果回调。
     *
     * @param userActionEnum 用户行为事件
     * @param code           事件返回结果码
     * @param message        事件返回结果消息
     */
    void onUserActionResult(UserActionEnum userActionEnum, int code, String message);

    /**
     * 直播间用户相关事件枚举
     */
    enum UserActionEnum {
        /**
         * Codes 0 to 15 follow declaration order, so each code equals its ordinal; the blank lines
         * only group room, mic-request and self-mute events.
         */
        CREATE_LIVE_ROOM(0, "createLiveRoom"),//创建直播间
        CLOSE_LIVE_ROOM(1, "closeLiveRoom"),//关闭直播间
        INVITE_JOIN_MIC(2, "inviteJoinMic"),//邀请指定主播上麦
        KICK_OUT_MIC(3, "kickOutMic"),//踢出指定主播下麦
        FORCE_MUTE_MIC(4, "forceMuteMic"),//强制指定主播禁麦
        KICK_OUT_LIVE_ROOM(5, "kickOutLiveRoom"),//踢出指定观众(主播)离开房间
        JOIN_LIVE_ROOM(6, "joinLiveRoom"),//观众加入房间
        LEAVE_LIVE_ROOM(7, "leaveLiveRoom"),//离开房间

        APPLY_JOIN_MIC(8, "applyJoinMic"),//观众请求上麦
        AGREE_JOIN_MIC(9, "agreeJoinMic"),//同意指定主播上麦
        REFUSE_JOIN_MIC(10, "refuseJoinMic"),//拒绝指定主播上麦
        LEAVE_MIC(11, "leaveMic"),//指定主播下麦

        /**
         * Each self-mute event comes as a pair, with the cancel form on the even code and the mute
         * form on the following odd code.
         */
        SELF_MUTE_MIC_CANCEL(12, "selfMuteMicCancel"),//自己取消禁麦
        SELF_MUTE_MIC(13, "selfMuteMic"),//自己禁麦
        SELF_MUTE_CAMERA_CANCEL(14, "selfMuteCameraCancel"),//自己取消禁摄像头
        SELF_MUTE_CAMERA(15, "selfMuteCamera");//自己禁摄像头


        public String label;
        public int code;

        UserActionEnum(int code, String label) {
            this.code = code;
            this.label = label;
        }
    }
}
