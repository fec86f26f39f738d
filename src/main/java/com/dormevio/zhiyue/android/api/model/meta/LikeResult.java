/*
 * Read-only pair of an int code and a text message.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class LikeResult {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
