package app.profile.image

import app.util4.showToast
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.profile.ProfileSettingsFragment

/**
 * Shows a toast when no image was picked.
 */
internal fun ProfileSettingsFragment.showSnackbarCoroutine() {
    // Nothing is shown if the fragment has no activity.
    activity?.let { it.showToast(getString(R.string.gif_not_available_title)) }
}
