/*
 * Answer with an int code, an int result, a message and a NormalResultCodeData payload, each
 * exposed through a getter only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class NormalResultCode {
    private int code;
    private NormalResultCodeData data;
    private String message;
    private int result;

    public int getCode() {
        return code;
    }

    public NormalResultCodeData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
