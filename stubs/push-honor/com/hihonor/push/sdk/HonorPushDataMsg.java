// Stand-in for the Honor push SDK, which cannot be had here: a plain stand-in; no push ever arrives.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private final String data;

    public HonorPushDataMsg(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
