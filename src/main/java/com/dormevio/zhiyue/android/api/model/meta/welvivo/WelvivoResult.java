/*
 * Holds code, result, message and jsapi values in private fields that only the getters read.
 */
package com.dormevio.zhiyue.android.api.model.meta.welvivo;

public class WelvivoResult {
    private int code;
    private String jsapi;
    private String message;
    private int result;

    public int getCode() {
        return code;
    }

    public String getJsapi() {
        return jsapi;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }
}
