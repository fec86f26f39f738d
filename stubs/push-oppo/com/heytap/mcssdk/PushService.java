// Stand-in for the OPPO push SDK, which cannot be had here: a plain stand-in; no push ever arrives.
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
