/*
 * Contract for the chat background screen: shows settings rows and presents alerts.
 */
package chat.background.settings

import app.settings.item.SettingsItem
import com.app.velvilix.base.AlertPresenter
import java.util.ArrayList

interface BackgroundNavigator : AlertPresenter {
    fun showItems(items: ArrayList<SettingsItem>)
}
