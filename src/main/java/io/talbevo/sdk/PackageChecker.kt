package io.talbevo.sdk

import android.content.Context
import android.content.pm.PackageManager

/**
 * Class used to check if specific apps are installed on Android.
 *
 */
object PackageChecker {

    /**
     * Method to check if one of apps in packageList installed.
     *
     * @param context - current application context.
     * @param packageList - the list of app package names, like "com.facebook.katana".
     * @return true if at least one app from packageList installed, otherwise false
     */
    fun isAnyInstalled(context: Context, packageList: List<String>): Boolean {
        val packageManager = context.packageManager
        for (packageName in packageList) {
            try {
                packageManager.getPackageInfo(packageName, 0)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                // A NameNotFoundException whose text does not contain the package name is counted
                // as installed, so only a "not found" for that package means absent.
                if (!e.toString().contains(packageName)) {
                    return true
                }
            }
        }
        // An empty packageList returns false.
        return false
    }
}
