package qrcode

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * The toolbar's navigation (up) button of the QR code screens (QRCodeFragment,
 * GroupQRCodeFragment): goes up one destination.
 */
class NavigationClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigateUp()
    }
}
