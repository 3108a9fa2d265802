/*
 * Returns the build fingerprint from Build.FINGERPRINT each time it is invoked.
 */
package app.device

import android.os.Build

object BuildFingerprintSupplier : () -> String {
    override fun invoke(): String = Build.FINGERPRINT
}
