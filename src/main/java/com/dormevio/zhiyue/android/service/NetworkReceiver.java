/*
 * One receiver at most is registered, on the application context, for connectivity broadcasts;
 * each broadcast stores the type from NetworkUtils in a static volatile field that getNetworkType
 * can read from any thread. Registering and unregistering are synchronized on the class, so a
 * repeated register or unregister does nothing.
 */
package com.dormevio.zhiyue.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NetworkUtils;

/** Watches connectivity while the user's network monitor setting is on (AppContext unregisters it on release). */
public class NetworkReceiver extends BroadcastReceiver {
    private static NetworkReceiver registered;
    /**
     * Stays -1 until the first broadcast arrives, and is only refreshed by broadcasts.
     */
    private static volatile int networkType = -1;

    public static synchronized void register(Context context) {
        if (registered == null) {
            registered = new NetworkReceiver();
            // The application context keeps the registration from holding the context that was
            // passed in.
            context.getApplicationContext().registerReceiver(registered,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void unregister(Context context) {
        if (registered != null) {
            context.getApplicationContext().unregisterReceiver(registered);
            // Cleared so a later register makes and registers a fresh receiver.
            registered = null;
        }
    }

    public static int getNetworkType() {
        return networkType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        networkType = NetworkUtils.getNetworkType(context);
        Logger.debug("NetworkReceiver", "network " + networkType);
    }
}
