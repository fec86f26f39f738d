/*
 * Holds a code, a message and a JiaoYouNoticeConfigDataBean; all three stay at 0 or null unless
 * filled from outside.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

/** The server's answer with the dating notice settings. */
public class JiaoYouNoticeConfigBean {
    private int code;
    private JiaoYouNoticeConfigDataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public JiaoYouNoticeConfigDataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
