/*
 * Contract for the view that receives the group settings rows built for the presenter.
 */
package app.group.settings

import app.settings.item.SettingsItem
import com.app.velvilix.base.BaseNavigator

interface GroupSettingsNavigator : BaseNavigator {

    fun showSettingsItems(items: ArrayList<SettingsItem>)
}
