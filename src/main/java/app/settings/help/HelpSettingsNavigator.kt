/*
 * Lets the help settings screen receive the list of entries to display.
 */
package app.settings.help

import app.settings.item.SettingsItem
import com.app.velvilix.base.BaseNavigator
import java.util.ArrayList

interface HelpSettingsNavigator : BaseNavigator {
    fun showItems(items: ArrayList<SettingsItem>)
}
