/*
 * Pairs an int code with a JiaoYouDataBean; both are readable but never set here.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

public class JiaoYouMain {
    private int code;
    private JiaoYouDataBean data;

    public int getCode() {
        return code;
    }

    public JiaoYouDataBean getData() {
        return data;
    }
}
