/*
 * Reports whether a package is present on the device by asking the package manager for its
 * application info.
 */
package app.packages

import android.content.Context
import android.content.pm.PackageManager

class PackageHelper {

  companion object {

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
      // An empty name returns false without a lookup, and NameNotFoundException becomes null, so a
      // missing package also gives false.
      return if (packageName.isEmpty()) {
        false
      } else try {
        context.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
      } catch (e: PackageManager.NameNotFoundException) {
        null
      } != null
    }
  }
}
