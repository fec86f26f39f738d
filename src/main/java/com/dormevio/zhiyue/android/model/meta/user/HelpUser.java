/*
 * Carries a user's help counts: agreedCnt as a String and helpCnt as an int.
 */
package com.dormevio.zhiyue.android.model.meta.user;

public class HelpUser implements java.io.Serializable {
    private String agreedCnt;
    private int helpCnt;

    public String getAgreedCnt() {
        return agreedCnt;
    }

    public int getHelpCnt() {
        return helpCnt;
    }
}
