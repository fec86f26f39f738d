package viewext

import android.view.View

/** A click on this view runs the action with the view. */
fun <T : View> T.click(action: (T) -> Unit) {
    setOnClickListener { action(this) }
}
