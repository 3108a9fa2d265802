/*
 * Runnable that empties the fragment's linked-browser list by diffing it against an empty list. It
 * then clears the stored login_web_device flag and hides the web device layout. Finally it
 * discards any pending QR web-link result and navigates on with ACTION set to 1.
 */
package app.obratro

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import com.app.velvilix.databinding.FragmentLinkedDevicesBinding
import androidx.core.os.bundleOf
import com.app.velvilix.R
import com.app.velvilix.ui.obratro.ObraTroFragment
import qrcode.QRCodeWebResponse

class ObraTroRefreshTask(private val fragment: ObraTroFragment) : Runnable {

    override fun run() {
        with(fragment) {
            setProgressVisibility(View.GONE)

            // The same empty list is passed both to the diff and to the adapter, so the diff
            // describes the exact list the adapter ends up holding.
            val emptyList = arrayListOf<ObraTroBrowser>()
            val adapter = obraTroBrowserAdapter
            adapter.diffUtilRefresh(
                DiffUtil.calculateDiff(
                    ObraTroDiffCallback(
                        adapter.dataItems, emptyList
                    )
                ), emptyList
            )

            preferenceManager.putBoolean2("login_web_device", false)
            (viewDataBinding as FragmentLinkedDevicesBinding).webDeviceLayout.visibility = View.GONE
            // Removing the entry from the current back-stack savedStateHandle consumes any
            // QRCodeWebResponse stored under webLinkResponseKey, so a later lookup on that entry
            // finds nothing.
            val webLinkResponse =
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<QRCodeWebResponse>("webLinkResponseKey")

            // Navigates along nav_from_flinkeddevices with an ACTION argument of 1 and with no nav
            // options or navigator extras.
            findNavController().navigate(
                R.id.nav_from_flinkeddevices,
                bundleOf(
                    "ACTION" to 1
                ), null, null
            )
        }
    }
}
