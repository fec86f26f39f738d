/*
 * Holds an SMS-send reply: a message text, an integer result and a verify string. All three are
 * read-only through getters, and nothing here sets them.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoSendSmsResult {
    private String message;
    private int result;
    private String verify;

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public String getVerify() {
        return verify;
    }
}
