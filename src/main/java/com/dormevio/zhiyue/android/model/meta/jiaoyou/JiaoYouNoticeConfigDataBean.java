/*
 * Four int flags with getters only; a flag never filled stays 0, which under the 1-on, 0-off rule
 * reads as off, so a missing setting disables that notice.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

/** The dating notice switches: 1 on, 0 off. */
public class JiaoYouNoticeConfigDataBean {
    private int hasNewNotice;
    private int likeMeNotice;
    private int veryLikeMeNotice;
    private int showArea;

    public int getHasNewNotice() {
        return hasNewNotice;
    }

    public int getLikeMeNotice() {
        return likeMeNotice;
    }

    public int getVeryLikeMeNotice() {
        return veryLikeMeNotice;
    }

    public int getShowArea() {
        return showArea;
    }
}
