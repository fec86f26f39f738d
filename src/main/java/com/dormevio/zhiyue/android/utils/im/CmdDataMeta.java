package com.dormevio.zhiyue.android.utils.im;

/**
 * A command the server sends through the IM channel: the component it is for and the method to run
 * there (e.g. component "welvivo", method "reloadHome"), read from the message's JSON.
 */
public class CmdDataMeta {

    private String component;
    private String method;

    public String getComponent() {
        return component;
    }

    public String getMethod() {
        return method;
    }
}
