/*
 * Navigation arguments for the QR scanner screen. They hold a single ACTION integer, which is 0
 * when the bundle has no "ACTION" key.
 */
package qrcode2

import android.os.Bundle
import androidx.navigation.NavArgs

data class QRCodeScannerFragmentArgs @JvmOverloads constructor(
    val ACTION: Int = 0
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): QRCodeScannerFragmentArgs {
            // The class loader is set on the bundle before reading from it.
            bundle.classLoader = QRCodeScannerFragmentArgs::class.java.classLoader

            return if (bundle.containsKey("ACTION"))
                QRCodeScannerFragmentArgs(bundle.getInt("ACTION"))
            else QRCodeScannerFragmentArgs()
        }
    }
}
