/*
 * Reacts to profile photo update states from the privacy settings view model while the fragment's
 * view is at least STARTED. An update in progress rewrites and shows a lazily created snackbar,
 * success shows a toast, and failure asks the view model to reload the privacy items. collect()
 * suspends until the view lifecycle is destroyed, so it has to be launched from a coroutine.
 */
package app.settings.privacy

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.util4.showToast
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.privacy.PrivacySettingsFragment
import com.google.android.material.snackbar.SnackbarContentLayout

class PrivacySettingsLifecycleCollector(private val fragment: PrivacySettingsFragment) {

    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.profilePhotoState.collect { status ->
                when (status) {
                    // The snackbar's root view is cast to a ViewGroup whose first child must be
                    // the content layout, so its message can be replaced in place.
                    PrivacySettingsViewModel.UpdateState.UPDATING -> {
                        ((fragment.lazyState.value.view as ViewGroup)
                            .getChildAt(0) as SnackbarContentLayout)
                            .messageView.text = fragment.lazyState.value.context.getText(R.string.updating_network)
                        fragment.lazyState.value.show()
                    }
                    PrivacySettingsViewModel.UpdateState.SUCCESS -> {
                        // No toast is shown once the fragment is detached and activity is null.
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
