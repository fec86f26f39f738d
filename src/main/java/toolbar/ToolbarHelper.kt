package toolbar

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/** The toolbars of the business screens: their own title view, and the back button closing the screen. */
object ToolbarHelper {
    /** A screen opened from a second-level tab: the title goes into titleView and the navigation button goes back. */
    @JvmStatic
    fun selectedSecondTab(activity: Activity, toolbar: Toolbar, titleView: TextView, title: String) {
        toolbar.title = ""
        titleView.text = title
        toolbar.setNavigationOnClickListener { activity.finish() }
    }
}
