package com.dormevio.zhiyue.android.view.activity.live.model;

/**
 * The data of a live room's command message: its kind ("liveCmd" for a command to act on, "liveMsg" for a notice),
 * the operation, who sent it and whom it is about, and the extra text with its parsed form.
 */
public class ChatroomCmdMsgBean {
    public String type;
    public int operate;
    public EnterRoomModel.LiveUserInfo sendUser;
    public EnterRoomModel.LiveUserInfo targetUser;
    public String extra;
    public MsgExtra msgExtra;

    /** The extra of a notice: the text to show. */
    public static class MsgExtra {
        public String msg;
    }
}
