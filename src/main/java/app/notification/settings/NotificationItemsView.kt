/*
 * A view contract that receives settings rows to show and can also present alerts.
 */
package app.notification.settings

import app.settings.item.SettingsItem
import com.app.velvilix.base.AlertPresenter

interface NotificationItemsView : AlertPresenter{
    fun showItems(items: ArrayList<SettingsItem>)
}
