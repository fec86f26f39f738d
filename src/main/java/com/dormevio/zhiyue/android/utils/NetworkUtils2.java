/*
 * Reports the device's network for display or logging: the active connection's type name and
 * state, the first non-loopback IP address, the first hardware address, a coarse wifi/mobile/none
 * type and the operator name. getNetworkName and getNetworkState share activeNetwork, which
 * reaches the ConnectivityManager through the application singleton. getNetworkType and getCarrier
 * use the Context the caller passes instead. Nothing is cached, so each call queries the system
 * again. A missing service or network becomes a fixed fallback string rather than an exception.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** The network the device is on, as AppContext reports it in the app meta. */
public class NetworkUtils2 {

    /**
     * Returns null when the application instance is not set, the connectivity service is
     * unavailable or no network is active; both callers map null to their disconnected string.
     */
    private static NetworkInfo activeNetwork() {
        Context context = com.dormevio.zhiyue.android.ZhiyueApplication.getInstance();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static String getNetworkName() {
        NetworkInfo info = activeNetwork();
        // getTypeName gives the platform's label, such as "WIFI" or "MOBILE"; "none" stands for no
        // active network.
        return info == null ? "none" : info.getTypeName();
    }

    public static String getNetworkState() {
        NetworkInfo info = activeNetwork();
        // String.valueOf gives the NetworkInfo.State enum's name, such as CONNECTED or CONNECTING,
        // which matches the spelling of the "DISCONNECTED" fallback.
        return info == null ? "DISCONNECTED" : String.valueOf(info.getState());
    }

    /** The device's first non-loopback address, "" when it has none. */
    public static String getNetworkAddress() {
        try {
            // Interfaces and addresses are taken in the order the system lists them, so with
            // several networks up the result depends on that order, and it can be an IPv6 address.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no interface has a non-loopback address or when listing them throws,
        // including when a null enumeration makes Collections.list fail.
        return "";
    }

    /** The hardware address of the first interface that has one, "" when none is readable. */
    public static String getMacAddress() throws java.net.SocketException {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Interfaces that report no hardware address (null or an empty array) are skipped,
                // and the first one with bytes wins.
                if (mac != null && mac.length > 0) {
                    StringBuilder b = new StringBuilder();
                    for (byte x : mac) {
                        if (b.length() > 0) {
                            b.append(':');
                        }
                        // Each byte becomes two lowercase hex digits, and %02x prints a negative
                        // byte unsigned, so -1 gives "ff"; six bytes give a 17-character string
                        // such as "0a:1b:2c:3d:4e:ff".
                        b.append(String.format("%02x", x));
                    }
                    return b.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is active but not yet connected counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than wifi, such as ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Gives "" when telephony is absent or the operator name is null.
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }
}
