/*
 * Dialog button handler that opens the lock-screen navigation flow from the app-lock settings
 * fragment on the positive button; the other buttons and dismissal do nothing.
 */
package app.applock.settings

import androidx.navigation.fragment.findNavController
import app.call.bridge.DialogManager
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.appblock.AppLockSettingsFragment

class NavigateToPinListener(private val fragment: AppLockSettingsFragment) : DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        fragment.findNavController().navigate(R.id.lock_screen_flow)
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onNegativeButtonClicked() {
    }

    override fun onDialogDismissed() {
    }
}
