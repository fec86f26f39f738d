/*
 * Callback contract for live-room chat messages of type T: the result of a send, with a success
 * flag and an Error, plus received chat and risk messages.
 */
package com.dormevio.zhiyue.android.view.activity.livebase.im.callback;

public interface LiveRoomMsgCallback<T> {

    void onSendMsgResult(boolean success, Error error,T message);

    void onRecvChatMsg(T message);

    void onRecvRiskMsg(T message);

    public enum Error {
        ERROR_NORMAL(0, "error");

        public final int code;
        public final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
