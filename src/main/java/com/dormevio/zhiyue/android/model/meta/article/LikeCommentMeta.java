/*
 * Holds a numeric result code and a message, both read-only.
 */
package com.dormevio.zhiyue.android.model.meta.article;

public class LikeCommentMeta {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
