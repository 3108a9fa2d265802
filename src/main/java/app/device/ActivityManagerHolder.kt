/*
 * Holds an optional ActivityManager and exposes its GL ES version string.
 */
package app.device

import android.app.ActivityManager

class ActivityManagerHolder(
        val activityManager: ActivityManager?
) {
    val glEsVersionName: String
        get() = GlEsVersionReader(this).invoke()
}
