/*
 * Preference listener for switching the environment: it updates the list preference, and when the
 * chosen value differs from the stored environment it logs out, clears the session_expired flag,
 * stores the new environment as the communication URL and then refreshes the custom URL preference
 * from the current endpoint.
 */
package app.debug.preferences

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.call.GradleUtil
import app.config3.CommunicationUrlHolder
import app.util4.empty
import com.app.velvilix.ui.debug.DebugPreferencesFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles When Environment Changed
 */
class SessionUrlResetListener(private val fragment: DebugPreferencesFragment) :
    Preference.OnPreferenceChangeListener {
    /**
     * Called when preference change.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val environment = newValue.toString()
        DebugPreferencesFragment.setListPreferenceValue(preference, environment)
        val newEnvironment = newValue.toString()
        if (newEnvironment != fragment.preferenceManager.getEnvironment()) {
            // The logout and preference writes run on ioDispatcher in lifecycleScope; only the
            // preference view update switches back to mainDispatcher.
            fragment.lifecycleScope.launch(fragment.ioDispatcher) {
                fragment.sessionExpiryUtil.logout(sessionExpired = false)
                fragment.preferenceManager.getEnvironmentPrefs().edit()
                    .putBoolean("session_expired", false).apply()
                fragment.preferenceManager.setEnvironment(newEnvironment)
                GradleUtil.communicationUrl = newEnvironment
                CommunicationUrlHolder.url = newEnvironment
                withContext(fragment.mainDispatcher) {
                    val currentEndpoint = fragment.gradleUtil.getCurrentEndpoint()
                    fragment.customCommunicationUrlPreference?.apply {
                        summary = currentEndpoint
                        text = currentEndpoint
                    }
                }
            }
        }
        // The custom URL is cleared on every change, even when the environment is unchanged,
        // without waiting for the launched coroutine.
        fragment.preferenceManager.customCommunicationUrl = String.empty()
        return true
    }
}
