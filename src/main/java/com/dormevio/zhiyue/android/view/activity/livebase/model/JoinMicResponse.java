/*
 * Response to a join-mic request: on top of BaseResponse it carries a data object with an index, a
 * room token and a push flow string; data stays null until set, so readers must check it.
 */
package com.dormevio.zhiyue.android.view.activity.livebase.model;

public class JoinMicResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without a JoinMicResponse instance.
     */
    public static class DataBean {

        private int index;
        private String roomToken;
        private String pushFlow;

        public int getIndex() {
            return index;
        }

        public String getPushFlow() {
            return pushFlow;
        }

        public String getRoomToken() {
            return roomToken;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setPushFlow(String pushFlow) {
            this.pushFlow = pushFlow;
        }

        public void setRoomToken(String roomToken) {
            this.roomToken = roomToken;
        }
    }
}
