/*
 * Returns the device model name from Build.MODEL whenever invoked.
 */
package app.device

import android.os.Build

object ModelSupplier : () -> String {
    override fun invoke(): String = Build.MODEL
}
