package statusbar

import android.app.Activity

/** The business screens' status bar set-up: a transparent bar with dark text, when the device lets it change. */
object StatusBarUtil {
    @JvmStatic
    fun setup(activity: Activity) {
        StatusBarUtils.initWindow(activity.window)
        if (StatusBarUtils.isSupported() && StatusBarUtils.isEnabled()) {
            StatusBarUtils.setDarkText(activity)
        }
    }
}
