/*
 * Web settings on top of BaseConfig: the resource root folder and a debug flag.
 */
package app.webres

import android.content.Context
import core.BaseConfig

class WebConfig(
    appContext: Context,
    init: (WebConfig.() -> Unit)
) : BaseConfig(
    appContext
) {
    var rootDir: String = "www"
    var debugMode: Boolean = false

    /**
     * Runs after the defaults above are assigned, so values set in the lambda override them.
     */
    init {
        init.invoke(this)
    }
}
