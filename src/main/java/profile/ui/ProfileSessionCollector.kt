package profile.ui

import android.app.NotificationManager
import android.content.Context
import app.ui2.Resource
import app.ui2.SessionResetAction
import com.galtero.sdk.ui.fragments.profile.ProfileFragment
import com.core.util.SdkPreferenceManager
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the profile view model's event flow: an error shows a dialog, loading
 * shows the spinner, and a success hides it and clears the local session
 * (registration flag, notifications, session manager state and SDK preferences).
 */
class ProfileSessionCollector(private val fragment: ProfileFragment) {
    suspend fun collect() {
        // collectLatest cancels an unfinished handler when a newer event arrives.
        fragment.viewModel.value.eventFlow.collectLatest { resource ->
            when (resource) {
                is Resource.ErrorResource -> fragment.showDialog(message = resource.message)
                is Resource.LoadingResource -> fragment.showLoadingDialog()
                is Resource.SuccessResource -> {
                    fragment.hideLoadingDialog()
                    // Clearing the registration flag comes first, so a later launch treats the
                    // user as unregistered even if a following step fails.
                    fragment.preferenceManager().setBooleanPref("user_registration_status", false)
                    // Every notification posted by this app is cancelled, so none outlive the
                    // session.
                    fragment.requireContext().getSystemService(Context.NOTIFICATION_SERVICE)
                        .let { it as NotificationManager }
                        .cancelAll()
                    // The in-memory session is dropped before the stored SDK preferences are
                    // reset.
                    fragment.cpSessionManager.session = null
                    fragment.clientConfig.app.let { app ->
                        SdkPreferenceManager(app.applicationContext).resetSession(SessionResetAction(app))
                    }
                }
            }
        }
    }
}
