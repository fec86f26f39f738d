/*
 * Holds a status code, a message and a GrabWinDetailDataMeta payload; nothing here assigns them,
 * so they keep defaults unless filled from outside.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

public class GrabWinDetailMeta {
    private int code;
    private GrabWinDetailDataMeta data;
    private String message;

    public int getCode() {
        return code;
    }

    public GrabWinDetailDataMeta getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
