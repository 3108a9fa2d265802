/*
 * View contract for notification settings: it shows a built list of items and inherits alert
 * display.
 */
package app.settings.notifications

import app.settings.item.SettingsItem
import com.app.velvilix.base.AlertPresenter

interface NotificationSettingsNavigator : AlertPresenter {
    fun showItems(settingsItems: ArrayList<SettingsItem>?)
}
