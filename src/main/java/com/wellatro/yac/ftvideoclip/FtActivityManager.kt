/*
 * Keeps one shared list of activities. finishActivity only drops an entry from the list, while
 * finishAllActivity finishes each listed activity with no transition.
 */
package com.wellatro.yac.ftvideoclip

import android.app.Activity

import java.util.ArrayList

class FtActivityManager private constructor() {

	companion object {
		private var activitys: ArrayList<Activity> = ArrayList()

		fun addActivity(activity: Activity) {
			activitys.add(activity)
		}

		fun finishActivity(activity: Activity) {
			activitys.remove(activity)
		}

		fun finishAllActivity() {
			for (activity in activitys) {
				activity.finish()
				// Passing 0 for both animations turns off the exit transition.
				activity.overridePendingTransition(0, 0)
			}
		}

	}
}
