/*
 * The same pattern as the last-seen launcher, but it observes visibilityState. While the fragment
 * is at least STARTED, a FAILED state shows an error text and a SUCCESS state triggers
 * loadPrivacyItems. Other states do nothing.
 */
package app.lastseen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.privacy.lastseenonline.LastSeenSettingsFragment

class LastSeenNCollectionLauncher(
    private val launcher: LastSeenSettingsFragment
) {
    /**
     * Does not return until the lifecycle is destroyed; collection stops below STARTED and resumes
     * when the fragment is started again.
     */
    suspend fun launch() {
        launcher.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launcher.viewModel.visibilityState.collect { visibility ->
                when (visibility) {
                    PrivacyViewModel.UiState.FAILED -> {
                        launcher.settingsItemsLazy.value.setText(R.string.error_loading_privacy_settings)
                    }
                    PrivacyViewModel.UiState.SUCCESS -> {
                        // Each SUCCESS emission triggers another load.
                        launcher.viewModel.loadPrivacyItems()
                    }
                    else -> {}
                }
            }
        }
    }

}
