/*
 * Defines what the account settings screen must do: show the item list, report the logout outcome
 * and show alerts.
 */
package app.settings.account

import app.settings.item.SettingsItem
import com.app.velvilix.base.AlertPresenter

interface AccountSettingsView : AlertPresenter
{
    fun showItems(settingsItems: ArrayList<SettingsItem>)
    fun setLoggedOut(isLoggedOut: Boolean)
}
