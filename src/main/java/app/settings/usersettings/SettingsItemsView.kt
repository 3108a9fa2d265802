/*
 * Screen contract through which the presenter delivers the built settings rows.
 */
package app.settings.usersettings

import app.settings.item.SettingsItem
import com.app.velvilix.base.AlertPresenter

interface SettingsItemsView : AlertPresenter {
    fun showItems(items: ArrayList<SettingsItem>)
}
