/*
 * Declares the operations a live room exposes to its users: joining, leaving and muting the mic,
 * kicking users out of the mic or the room, room event notices and user actions. Implementations
 * report back through the UserConsoleCallback given to setCallback. The two nested enums pair each
 * role and room mode with an int code and a lowercase label.
 */
package com.dormevio.zhiyue.android.view.activity.livebase.user;

import com.dormevio.zhiyue.android.view.activity.livebase.user.callback.UserConsoleCallback;

/**
 * 直播间用户控制台接口。
 */
public interface UserConsole {
    /**
     * 标签。
     */
    String tag = defaultTag();
    static String defaultTag() {
        return "UserConsole";
    }

    /**
     * 设置回调。
     */
    void setCallback(UserConsoleCallback callback);

    /**
     * 发起通知直播间事件。
     */
    void notifyRoomEvent(final String liveId, int roomEventCode, String pushsterTicket);

    /**
     * 邀请指定主播上麦
     */
    void inviteJoinMic(final String liveId, final String pushsterTicket);

    /**
     * 踢出指定主播下麦。
     */
    void kickOutMic(final String pushsterTicket, final int roleEnumCode);

    /**
     * 强制指定主播禁麦。
     */
    void forceMuteMic(final String pushsterTicket, final int roleEnumCode);

    /**
     * 踢出指定观众(主播)离开房间
     */
    void kickOutLiveRoom(final String viewerUserId);

    /**
     * 指定主播离开直播间
     */
    void leaveRoom(String pushsterTicket);

    /**
     * 观众请求上麦
     */
    void applyJoinMic(final String liveId, final String pushsterTicket, final int roleEnumCode);

    /**
     * 同意指定主播上麦
     */
    void agreeJoinMic(final String liveId, final String pushsterTicket);


    /**
     * 拒绝指定主播上麦
     */
    void refuseJoinMic(final String liveId, final String pushsterTicket);

    /**
     * 指定主播下麦
     */
    void leaveMic(final String liveId, final String viewerUserId);

    /**
     * 自己控制当前音频是否关闭
     *
     * @param muted 是否关闭
     */
    void setMicMuted(boolean muted, String liveId, String viewerUserId);

    /**
     * 自己控制当前相机是否关闭
     *
     * @param muted 是否关闭
     */
    void setCameraMuted(boolean muted, String liveId, String viewerUserId);

    /**
     * 用户行为
     *
     * @param event 事件编码
     */
    void sendUserAction(String liveId, int event, String pushsterTicket);

    /**
     * 角色枚举
     */
    enum RoleEnum {
        /**
         * Codes run 0 to 4 in declaration order, so each code equals the constant's ordinal.
         */
        MASTER(0, "master"),//房主
        MIC_USER(1, "mic_user"),//连麦用户
        AUDIENCE(2, "audience"),//普通观众
        VIEWER(3, "viewer"),//观看用户
        ANCHOR(4, "anchor");//主播

        public String label;
        public int code;

        RoleEnum(int code, String label) {
            this.code = code;
            this.label = label;
        }
    }

    /**
     * 房间模式枚举
     */
    enum RoomEnum {
        /**
         * Codes start at 1, so they do not match ordinals: VIDEO has ordinal 0 but code 1, and
         * AUDIO has ordinal 1 but code 2.
         */
        VIDEO(1, "video"),
        AUDIO(2, "audio");

        public String label;
        public int code;

        RoomEnum(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Returns the declared code, not the ordinal: AUDIO.getCode() gives 2.
         */
        public int getCode() {
            return code;
        }
    }
}
