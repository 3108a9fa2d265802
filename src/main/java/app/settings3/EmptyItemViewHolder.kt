/*
 * Holds a settings row that displays nothing; binding an item changes no view.
 */
package app.settings3

import android.view.View
import app.settings.item.SettingsItem
import com.app.velvilix.base.BindingViewHolder

class EmptyItemViewHolder(view: View) : BindingViewHolder<SettingsItem>(view) {
    override fun bindItem(item: SettingsItem) {
        val item = item as SettingsItem
    }
}
