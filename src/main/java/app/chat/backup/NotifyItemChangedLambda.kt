/*
 * Redraws one settings row: it finds the item's position in the fragment adapter's list with
 * indexOf, then tells the adapter that position changed.
 */
package app.chat.backup

import app.settings.item.SettingsItem
import com.app.velvilix.ui.settings.fragment.chat.backup.ChatBackUpSettingsFragment

class NotifyItemChangedLambda(
    private val fragment: ChatBackUpSettingsFragment,
    private val item: SettingsItem
) {
    fun run() {
        fragment.settingsItemAdapter.notifyItemChanged(fragment.settingsItemAdapter.getItems().indexOf(item))
    }
}
