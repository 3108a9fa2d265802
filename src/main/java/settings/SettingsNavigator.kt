package settings

import app.settings.item.SettingsItem

/**
 * Callback that SettingsLoader uses to deliver the finished list of setting rows.
 */
interface SettingsNavigator{

    fun onItemsLoaded(items : ArrayList<SettingsItem>)

}
