package com.wellatro.bcommon.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.wellatro.bcommon.app.YdBaseApplication

/** Toasts of the business modules, shown with the application's context. */
object ToastUtils {
    /** Shows a short toast from any thread (it is posted to the main thread when called from another). */
    @JvmStatic
    fun showShortSafe(message: String) {
        val show = Runnable { Toast.makeText(YdBaseApplication.context, message, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run()
        } else {
            Handler(Looper.getMainLooper()).post(show)
        }
    }
}
