package com.dormevio.zhiyue.android.model.meta.user;

public class HelpUser {
    private String agreedCnt;
    private int helpCnt;

    public String getAgreedCnt() {
        return agreedCnt;
    }

    public int getHelpCnt() {
        return helpCnt;
    }
}
