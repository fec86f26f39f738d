/*
 * Config that runs the given init block on itself once the BaseConfig constructor has finished.
 */
package app.router

import android.content.Context
import core.BaseConfig

class RouterConfig(appContext: Context, init: (RouterConfig) -> Unit) :
    BaseConfig(appContext) {

  init {
    init(this)
  }
}
