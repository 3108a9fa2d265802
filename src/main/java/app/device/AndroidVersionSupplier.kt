/*
 * Returns the Android release string from Build.VERSION.RELEASE whenever invoked.
 */
package app.device

import android.os.Build

object AndroidVersionSupplier : () -> String {
    override fun invoke(): String = Build.VERSION.RELEASE
}
