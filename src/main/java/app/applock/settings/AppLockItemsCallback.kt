/*
 * Callback through which the settings model hands built rows for display.
 */
package app.applock.settings

import app.settings.item.SettingsItem
import com.app.velvilix.base.AlertPresenter

interface AppLockItemsCallback : AlertPresenter {
    fun showItems(items: ArrayList<SettingsItem>)
}
