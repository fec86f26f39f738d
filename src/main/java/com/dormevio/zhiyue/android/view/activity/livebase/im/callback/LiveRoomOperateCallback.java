/*
 * Callback contract for live-room operations, split into four groups: room entry and exit,
 * mic-seat changes, speaking, barrage and window swaps, and mute or camera changes. Each group has
 * its own enum, whose code field carries the numeric value. Room and mic operations also receive a
 * room token, and mic operations receive an index in place of a clip id.
 */
package com.dormevio.zhiyue.android.view.activity.livebase.im.callback;

public interface LiveRoomOperateCallback {

    void onRoomOperate(String roomId,String clipId,String roomToken,RoomOperate operate);

    void onMicOperate(String roomId,int index,String roomToken,MicOperate operate);

    void onOtherOperate(String roomId,String clipId, OtherOperate operate);

    void onMuteOperate(String roomId,String clipId,MuteOperate operate);

    /**
     * Codes start at 1 in every enum and repeat across enums, so a number means something only
     * together with its enum type.
     */
    public enum OtherOperate {
        SPEAK_START(1), // 开始发言
        SPEAK_END(2), // 结束发言
        BARRAGE(3), // 弹幕（房间）
        EXCHANGE_VIDEO(4);// 交换视频窗口（房间）

        public final int code;

        OtherOperate(int code) {
            this.code = code;
        }
    }

    public enum MicOperate {
        JOIN_MIC(1), //加入麦序
        LEAVE_MIC(2), //离开麦序
        KICK_OUT_MIC(3), //踢出麦序（房间）
        INVITE_JOIN_MIC(4), //邀请观众上麦（房间）
        AGREE_JOIN_MIC(5), //同意观众上麦（房间）
        REFUSE_JOIN_MIC(6), //拒绝观众上麦（房间）
        APPLY_JOIN_MIC(7); //申请上麦（房间）

        public final int code;

        MicOperate(int code) {
            this.code = code;
        }
    }

    public enum MuteOperate {
        SELF_CLOSE_MIC(1),// 自己禁麦
        SELF_OPEN_MIC(2),// 自己解麦
        FORCE_CLOSE_MIC(3),// 禁麦（房间）
        FORCE_CLOSE_MIC_CANCEL(4),// 解除禁麦（房间）
        /**
         * Code 7 is declared before codes 5 and 6, so ordinal() differs from code here; map
         * numbers through code, not through ordinal or position in values().
         */
        JUST_UPDATE(7),// 只更新，不提示
        SELF_CLOSE_CAMERA(5), // 关闭摄像头
        SELF_OPEN_CAMERA(6);// 打开摄像头

        public final int code;

        MuteOperate(int code) {

            this.code = code;
        }
    }

    public enum RoomOperate {
        ENTER_ROOM(1),//进入房间
        LEAVE_ROOM(2),//离开房间
        KICK_OUT_ROOM(3),//踢出房间（房间）
        END_ROOM(4),//结束直播（房间）
        FORCE_END_ROOM(5);//强制结束直播（房间）

        public final int code;

        RoomOperate(int code) {

            this.code = code;
        }
    }
}
