package core

import android.content.Context

/**
 * The settings a framework of the app (the router, the web resources) is started with: the application's
 * context, where its log goes (nowhere while no logger is set), and the app's identity that the web resources'
 * update check reports.
 */
open class BaseConfig(val appContext: Context) {
    var logger: ConfigLogger? = null
    var platformId: String? = null
    var appId: String? = null
    var appVersion: String? = null
    var packageVersion: String? = null
    var platform: String = "android"
    var deviceFinger: String? = null
    var androidChannel: String? = null
    var debug: Boolean = false
    var online: Boolean = true
}
