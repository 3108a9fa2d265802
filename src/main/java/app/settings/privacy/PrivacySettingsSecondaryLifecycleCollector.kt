/*
 * Reacts to add-to-groups update states from the privacy settings view model, using the same
 * snackbar, toast and reload handling as the profile photo collector. It remembers the last state
 * seen, so a success that directly follows another success shows no second toast. Updating and
 * failure are handled every time.
 */
package app.settings.privacy

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.util4.showToast
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.privacy.PrivacySettingsFragment
import com.google.android.material.snackbar.SnackbarContentLayout

class PrivacySettingsSecondaryLifecycleCollector(
    private val fragment: PrivacySettingsFragment
) {

    /**
     * Kept outside the repeatOnLifecycle block, so it survives restarts: if the same SUCCESS
     * arrives again after the view returns to STARTED, it counts as repeated.
     */
    private var lastAddToGroupsState: PrivacySettingsViewModel.UpdateState? = null

    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.addToGroupsState.collect { status ->
                val repeated = status == lastAddToGroupsState
                // Updated before the when, so every state, including ignored ones, resets the
                // comparison; for example, SUCCESS, UPDATING, SUCCESS shows two toasts.
                lastAddToGroupsState = status
                when (status) {
                    PrivacySettingsViewModel.UpdateState.UPDATING -> {
                        ((fragment.lazyState.value.view as ViewGroup)
                            .getChildAt(0) as SnackbarContentLayout)
                            .messageView.text =
                            fragment.lazyState.value.context.getText(R.string.updating_network)
                        fragment.lazyState.value.show()
                    }

                    PrivacySettingsViewModel.UpdateState.SUCCESS -> if (!repeated) {
                        fragment.activity?.let {
                            it.showToast(fragment.getString(R.string.updated_successfully))
                        }
                    }

                    PrivacySettingsViewModel.UpdateState.FAILED -> {
                        fragment.viewModel.loadPrivacyItems()
                    }

                    else -> {}
                }
            }
        }
    }
}
