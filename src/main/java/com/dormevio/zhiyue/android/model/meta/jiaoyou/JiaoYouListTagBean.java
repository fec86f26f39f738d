/*
 * Holds a code, a message and an ArrayList of JiaoYouTagsBean; getData returns the stored list
 * itself, so a caller changing it changes this object.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.util.ArrayList;

/** The tags a dating profile can choose from. */
public class JiaoYouListTagBean {
    private int code;
    private ArrayList<JiaoYouTagsBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public ArrayList<JiaoYouTagsBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
