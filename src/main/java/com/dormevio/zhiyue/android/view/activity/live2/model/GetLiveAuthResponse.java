/*
 * Models the reply to a live authorization request as a BaseResponse whose payload is a DataBean
 * holding an auth flag, a signTip flag and a RoomBean. RoomBean extends LiveRoomBean with its own
 * status, the current user's entry and three user lists. Every class here is a plain holder, so
 * nothing is checked, copied or defaulted: unset objects and lists stay null and unset flags stay
 * false.
 */
package com.dormevio.zhiyue.android.view.activity.live2.model;

import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveMicUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;

import java.util.List;

public class GetLiveAuthResponse extends BaseResponse {

    /**
     * Null until setData is called, so readers must check it before reaching into auth, room or
     * signTip.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean auth;

        private RoomBean room;
        private boolean signTip;

        public RoomBean getRoom() {
            return room;
        }

        public boolean isAuth() {
            return auth;
        }

        public boolean isSignTip() { return signTip; }

        public void setAuth(boolean auth) {
            this.auth = auth;
        }

        public void setRoom(RoomBean room) {
            this.room = room;
        }

        public void setSignTip(boolean tip) { this.signTip = tip; }

        /**
         * Room data for the authorized user; the getStatus/setStatus overrides send status reads
         * and writes through this class's own field.
         */
        public static class RoomBean extends LiveRoomBean {

            private int status;
            private LiveUserBean selfUser;
            /**
             * Mic users and pending applyMicUsers share the LiveMicUserBean type, while viewers
             * are plain LiveUserBean entries; any list may be null when unset.
             */
            private List<LiveMicUserBean> micUsers;
            private List<LiveUserBean> viewers;
            private List<LiveMicUserBean> applyMicUsers;

            public List<LiveMicUserBean> getApplyMicUsers() {
                return applyMicUsers;
            }

            public List<LiveMicUserBean> getMicUsers() {
                return micUsers;
            }

            public LiveUserBean getSelfUser() {
                return selfUser;
            }

            @Override
            public int getStatus() {
                return status;
            }

            public List<LiveUserBean> getViewers() {
                return viewers;
            }

            public void setApplyMicUsers(List<LiveMicUserBean> applyMicUsers) {
                this.applyMicUsers = applyMicUsers;
            }

            public void setMicUsers(List<LiveMicUserBean> micUsers) {
                this.micUsers = micUsers;
            }

            public void setSelfUser(LiveUserBean selfUser) {
                this.selfUser = selfUser;
            }

            @Override
            public void setStatus(int status) {
                this.status = status;
            }

            public void setViewers(List<LiveUserBean> viewers) {
                this.viewers = viewers;
            }
        }
    }
}
