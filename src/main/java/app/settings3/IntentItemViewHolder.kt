/*
 * Binds a settings row with title, summary and one of two notification icons. binding is lateinit
 * and must be assigned before bindItem, or an UninitializedPropertyAccessException is thrown.
 */
package app.settings3

import android.view.View
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.ui.binding.NotificationItemBinding
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder

class IntentItemViewHolder(view: View) : BindingViewHolder<SettingsItem>(view) {
    lateinit var binding: NotificationItemBinding

    override fun bindItem(item: SettingsItem) {
        val item = item as SettingsItem
        binding.title.setText(item.title)
        binding.subtitle.setText(item.summary)
        // maxLines is compared with an item-type ordinal: only the full-screen-intent ordinal gets
        // its icon, and every other value gets the off icon.
        if (item.maxLines == SettingsItemType.TYPE_ITEM_FULL_SCREEN_INTENT.ordinal) {
            binding.icon.setImageResource(R.drawable.notification_full_screen)
        } else {
            binding.icon.setImageResource(R.drawable.notification_off)
        }
    }
}
