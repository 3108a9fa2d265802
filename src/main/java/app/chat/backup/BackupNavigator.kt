/*
 * The backup screen implements this to receive its settings rows, and inherits the alert methods
 * of AlertPresenter.
 */
package app.chat.backup

import app.settings.item.SettingsItem
import com.app.velvilix.base.AlertPresenter

interface BackupNavigator : AlertPresenter {
	fun showItems(items: ArrayList<SettingsItem>)
}
