/*
 * Click handler for a remove-all control. While pendingRefresh is set, it either asks for
 * confirmation through a dialog handled by ObraTroDialogListener or, when the list is empty, calls
 * logoutOtherDevices straight away. When pendingRefresh is not set, it shows a short centered
 * toast instead.
 */
package app.obratro

import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.app.velvilix.R
import com.app.velvilix.ui.obratro.ObraTroFragment

class ObraTroRemoveAllListener(
    private val fragment: ObraTroFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(fragment) {
            if (pendingRefresh) {
                val count = obraTroBrowserAdapter.itemCount
                // Confirmation is asked only when at least one entry is listed, and the user's
                // choice is handled by ObraTroDialogListener.
                if (count > 0) {
                    val bookMark = obraTroBrowserAdapter.dataItems[0]
                    dialogManager.showConfirmDialog(
                        requireContext(),
                        getString(R.string.remove_all),
                        getString(R.string.remove_all_dialog_details),
                        listener = ObraTroDialogListener(this)
                    )
                } else {
                    logoutOtherDevices()
                }
            } else {
                // activity is null once the fragment is detached, and in that case no toast is
                // shown.
                activity?.let {
                    val toastMsg = getString(R.string.device_click_error)
                    val toast = Toast.makeText(it, toastMsg, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
            }
        }
    }
}
