/*
 * Read-only pair of an int result and a message string.
 */
package com.dormevio.zhiyue.android.model.meta.selectApp;

public class MatchAppResult {
    private String message;
    private int result;

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
