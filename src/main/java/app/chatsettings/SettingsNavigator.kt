/*
 * Receives the built settings list; also has AlertPresenter's members.
 */
package app.chatsettings

import app.settings.item.SettingsItem
import com.app.velvilix.base.AlertPresenter
import java.util.ArrayList

interface SettingsNavigator : AlertPresenter {
    fun onItemsLoaded(items: ArrayList<SettingsItem>)
}
