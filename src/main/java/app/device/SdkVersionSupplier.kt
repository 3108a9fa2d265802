/*
 * Returns the platform API level from Build.VERSION.SDK_INT as a decimal string.
 */
package app.device

import android.os.Build

object SdkVersionSupplier : () -> String {
    override fun invoke(): String = Build.VERSION.SDK_INT.toString()
}
