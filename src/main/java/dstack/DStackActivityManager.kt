package dstack

import android.app.Activity
import java.lang.ref.WeakReference

/** The screens of one flow, registered as they open (those closed since are let go). */
class DStackActivityManager private constructor() {
    private val activities = mutableListOf<WeakReference<Activity>>()

    companion object {
        private val instance = DStackActivityManager()

        @JvmStatic
        fun getInstance() = instance
    }

    @Synchronized
    fun register(activity: Activity) {
        activities.removeAll { it.get() == null || it.get()!!.isFinishing }
        activities.add(WeakReference(activity))
    }
}
