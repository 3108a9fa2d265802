/*
 * Bundles a possibly null ActivityManager and StatFs for the memory and storage suppliers.
 */
package app.device

import android.app.ActivityManager
import android.os.StatFs

class StorageStats(
    val activityManager: ActivityManager?,
    val statFs: StatFs?,
)
