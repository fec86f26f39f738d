/*
 * Registers one receiver, once, for the system's close-dialogs broadcast. It stores the wall-clock
 * time of each broadcast whose reason is "homekey", so other code can read when the user last
 * pressed home.
 */
package com.dormevio.zhiyue.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dormevio.zhiyue.android.utils.Logger;

/** Notes when the user leaves the app with the home key (the system closes its dialogs with reason "homekey"). */
public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
    private static HomeKeyEventBroadCastReceiver registered;
    /**
     * Volatile, because onReceive writes it while any thread may read it. It stays 0 until the
     * first home key.
     */
    private static volatile long lastHomeKeyTime;

    /**
     * Synchronized, and a check on the static field, so only the first call registers. The
     * application context keeps the receiver alive beyond any single activity.
     */
    public static synchronized void register(Context context) {
        if (registered == null) {
            registered = new HomeKeyEventBroadCastReceiver();
            context.getApplicationContext().registerReceiver(registered,
                    new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    public static long getLastHomeKeyTime() {
        return lastHomeKeyTime;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other reasons for closing system dialogs leave the time unchanged.
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            lastHomeKeyTime = System.currentTimeMillis();
            Logger.debug("HomeKey", "home key");
        }
    }
}
