package com.wellatro.bcommon.app

import android.app.Application

/**
 * Base application of the business modules: keeps the application for code that has no
 * context of its own ([context]). Java reaches the companion as `a_5` (`a_5.b(app)`).
 */
open class YdBaseApplication : Application() {

    companion object a_5 {
        @JvmStatic
        lateinit var context: Application

        @JvmStatic
        fun initApplication(application: Application) {
            context = application
        }

        fun b(application: Application) = initApplication(application)
    }

    override fun onCreate() {
        super.onCreate()
        initApplication(this)
    }
}
