package com.dormevio.zhiyue.android.model.meta.user.master;

/**
 * One talent title on the master home list: its name and icon, the user's rank for it this week, whether the user holds it ("1") and until when.
 */
public class MasterHomeTalentsBean {
    private String name;
    private String icon;
    private String wPosition;
    private String isTalent;
    private String expire;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getwPosition() {
        return wPosition;
    }

    public String getIsTalent() {
        return isTalent;
    }

    public String getExpire() {
        return expire;
    }
}
