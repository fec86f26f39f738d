package com.dormevio.zhiyue.android.model.meta.article;

public class LikeCommentMeta {
    private int code;
    private Object message;

    public int getCode() {
        return code;
    }

    public Object getMessage() {
        return message;
    }
}
