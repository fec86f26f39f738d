// Stand-in for the Honor push SDK, which cannot be had here: a plain stand-in; no push ever arrives. The notification centre answers as the device's
// notification setting; it is never switched on from here.
package com.hihonor.push.sdk;

public class HonorPushClient {
    public static final int ERROR_NOT_SUPPORTED = 8001;
    private static final HonorPushClient instance = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return instance;
    }

    public void getNotificationCenterStatus(HonorPushCallback<Boolean> callback) {
        callback.onSuccess(false);
    }

    public void turnOnNotificationCenter(HonorPushCallback<Void> callback) {
        callback.onFailure(ERROR_NOT_SUPPORTED, "push service not available");
    }
}
