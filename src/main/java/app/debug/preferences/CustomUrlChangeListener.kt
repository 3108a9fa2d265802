/*
 * Preference listener that stores a manually entered communication URL and mirrors it into the
 * preference's summary and text.
 */
package app.debug.preferences

import androidx.preference.Preference
import com.app.velvilix.ui.debug.DebugPreferencesFragment

/**
 * Handles Manually Entered COmmunication URL
 */
class CustomUrlChangeListener(private val fragment: DebugPreferencesFragment) :
    Preference.OnPreferenceChangeListener {
    /**
     * called when Custom Manually entered.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val customCommunicationUrlText: String? = fragment.customCommunicationUrlPreference?.text
        // An unchanged value writes nothing; a new one is saved to
        // preferenceManager.customCommunicationUrl before the preference view is updated.
        if (customCommunicationUrlText != newValue) {
            val preferences = newValue.toString()
            fragment.preferenceManager.customCommunicationUrl = preferences

            val newCustomUrl = newValue.toString()
            fragment.customCommunicationUrlPreference?.apply {
                summary = newCustomUrl
                text = newCustomUrl
            }
        }
        // Returning true accepts the change.
        return true
    }
}
