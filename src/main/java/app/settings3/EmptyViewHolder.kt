package app.settings3

import app.settings.item.SettingsItem
import app.ui.binding.FooterBinding
import com.app.velvilix.base.BindingViewHolder

/**
 * Footer placeholder that binds no data; it is used for any unrecognised view type.
 */
class EmptyViewHolder(binding: FooterBinding) :
    BindingViewHolder<SettingsItem>(binding.root) {

    override fun bindItem(item: SettingsItem) {
        // No binding needed for this view holder
    }
}
