/*
 * Holds a code, a message and a single JiaoyouItemsBean rather than a list of them.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

public class JiaoYouPersonalBean {
    private int code;
    private JiaoyouItemsBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public JiaoyouItemsBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
