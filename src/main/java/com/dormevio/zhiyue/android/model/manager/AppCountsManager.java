package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.AppCounts;

public class AppCountsManager {
    public void addCallback(String arg0, Object arg1) {

    }

    public void clearNewMsgFlag(String arg0, String arg1) {

    }

    public void clearUserExtEachLike(Object arg0) {

    }

    public void clearUserExtLikeMe(Object arg0) {

    }

    public void destory(String arg0) {

    }

    public AppCounts getAppCounts(String arg0) {
        return null;
    }

    public String getOldClipCTime(String arg0) {
        return null;
    }

    public String getOldClipUpdateTime(Object arg0) {
        return null;
    }

    public Object getUserExtLikeEach() {
        return null;
    }

    public Object getUserExtLikeMe() {
        return null;
    }

    public void initPop(String arg0) {

    }

    public boolean isCtimeClipModified(String arg0) {
        return false;
    }

    public void updateClipCTime(String arg0, String arg1, String arg2) {

    }

    public void updateClipTime(String arg0, String arg1, String arg2) {

    }
}
