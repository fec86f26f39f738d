// Stand-in for the Huawei push SDK, which cannot be had here: a plain stand-in; no push ever arrives.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
