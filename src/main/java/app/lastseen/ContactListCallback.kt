/*
 * Receives loaded contacts as settings rows and can present alerts.
 */
package app.lastseen

import app.settings.item.SettingsItem
import com.app.velvilix.base.AlertPresenter

interface ContactListCallback : AlertPresenter {
    fun onContactsLoaded(contacts: ArrayList<SettingsItem>)
}
