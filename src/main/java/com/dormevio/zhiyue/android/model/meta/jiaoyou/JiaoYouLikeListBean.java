package com.dormevio.zhiyue.android.model.meta.jiaoyou;

/** One page of a dating "like" list as the server answers it. */
public class JiaoYouLikeListBean {
    private int code;
    private JiaoYouLikeListDataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public JiaoYouLikeListDataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
