package com.wellatro.bcommon.app

import android.app.Application

/**
 * Base application of the business modules: keeps the application for code that has no
 * context of its own ([context]).
 */
open class YdBaseApplication : Application() {

    companion object {
        @JvmStatic
        lateinit var context: Application

        @JvmStatic
        fun initApplication(application: Application) {
            context = application
        }
    }

    override fun onCreate() {
        super.onCreate()
        initApplication(this)
    }
}
