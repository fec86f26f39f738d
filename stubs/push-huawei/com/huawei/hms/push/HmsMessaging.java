// Stand-in for the Huawei push SDK, which cannot be had here: a plain stand-in; no push ever arrives. Turning push on fails at once.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> turnOnPush() {
        return Task.failed(new IllegalStateException("push service not available"));
    }
}
