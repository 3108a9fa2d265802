/*
 * Returns the device maker string from Build.MANUFACTURER whenever invoked.
 */
package app.device

import android.os.Build

object ManufacturerSupplier : () -> String {
    override fun invoke(): String = Build.MANUFACTURER
}
