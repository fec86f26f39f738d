package updater

import android.content.Context

/** The base of the package manager's app updaters: made over the application's context. */
open class AppUpdater(val appContext: Context)
