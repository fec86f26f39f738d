/*
 * Action answer: a string code, a message and an int result, each with a getter only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoActionResult {
    private String code;
    private String message;
    private int result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
