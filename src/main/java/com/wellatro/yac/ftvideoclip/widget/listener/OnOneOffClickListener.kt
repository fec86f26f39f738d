package com.wellatro.yac.ftvideoclip.widget.listener

import android.os.SystemClock
import android.view.View

/**
 * A click listener that lets through one click and drops the others that follow within
 * MIN_CLICK_INTERVAL ms (a double tap on the record button counts once).
 */
abstract class OnOneOffClickListener : View.OnClickListener {

    companion object {
        private const val MIN_CLICK_INTERVAL = 500L
    }

    private var lastClickTime = 0L

    abstract fun onSingleClick(view: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return
        }
        lastClickTime = now
        onSingleClick(v)
    }
}
