package app.callbacks2

import app.settings.model.SettingsScreen

/**
 * Delivers a SettingsScreen result to the listener.
 */
interface ResultListener {
    fun onResultReceived(data: SettingsScreen)
}
