/*
 * Wraps a possibly null PackageManager read by both package suppliers.
 */
package app.device

import android.content.pm.PackageManager

class PackageManagerHolder(
    val packageManager: PackageManager?,
)
