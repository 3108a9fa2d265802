/*
 * Supplies the context's PackageManager each time it is invoked.
 */
package app.device2

import android.content.Context
import android.content.pm.PackageManager

internal class PackageManagerProvider(
    private val context: Context,
) : () -> PackageManager {
    override fun invoke(): PackageManager = context.packageManager
}
