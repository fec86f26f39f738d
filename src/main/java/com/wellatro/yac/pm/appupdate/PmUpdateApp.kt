/*
 * Subclasses AppUpdater and runs the caller's configuration block on itself during construction.
 */
package com.wellatro.yac.pm.appupdate

import android.content.Context
import updater.AppUpdater

class PmUpdateApp(appContext: Context, init: (AppUpdater.() -> Unit)):AppUpdater(appContext){
  var fileProvider:String? = null
  init {
    init()
  }
}
