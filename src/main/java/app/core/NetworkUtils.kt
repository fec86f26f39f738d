/*
 * Reports the active connection as "wifi", "4g", "3g", "2g" or "unknown", and HttpParamsUtils
 * sends this label as the "net" request field. It reads the active network from
 * ConnectivityManager. For mobile links it maps the radio subtype to a generation, and some
 * subtypes count only when the device is not roaming.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

class NetworkUtils {
    companion object {
        fun getNetworkType(context: Context): String {
            var netWorkType = "unknown"
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network the method returns before any type check.
            val networkInfo = connectivityManager.activeNetworkInfo
                ?: // 未知网络
                return "unknown"
            val nType = networkInfo.type
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                val networkType = networkInfo.subtype
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Subtypes not listed here, and LTE, EVDO_0 or CDMA while roaming, match no branch
                // and stay "unknown"; for example, LTE while roaming returns "unknown".
                if (networkType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming) {
                    netWorkType = "4g"
                } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS
                    || networkType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || (networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming)) {
                    netWorkType = "3g"
                } else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS
                    || networkType == TelephonyManager.NETWORK_TYPE_EDGE
                    || (networkType == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManager.isNetworkRoaming)) {
                    netWorkType = "2g"
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netWorkType = "wifi"
            }
            return netWorkType
        }

    }
}
