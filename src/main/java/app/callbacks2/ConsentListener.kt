package app.callbacks2

import app.settings.model.SettingsKey

/**
 * Reports a consent change together with the settings key it applies to.
 */
interface ConsentListener {
    fun onConsentChanged(isGranted: Boolean, setting: SettingsKey)
}
