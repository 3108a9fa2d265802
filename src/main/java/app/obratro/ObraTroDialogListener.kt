/*
 * Dialog button listener where only the positive button acts, asking the fragment to log out other
 * devices.
 */
package app.obratro

import app.call.bridge.DialogManager
import com.app.velvilix.ui.obratro.ObraTroFragment

class ObraTroDialogListener(private val fragment: ObraTroFragment) : DialogManager.DialogButtonListener {
    override fun onNegativeButtonClicked() {}

    override fun onPositiveButtonClicked() {
        fragment.logoutOtherDevices()
    }

    override fun onNeutralButtonClicked() {}

    override fun onDialogDismissed() {}
}
