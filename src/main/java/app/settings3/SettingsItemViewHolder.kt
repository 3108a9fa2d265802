/*
 * Fills a settings row with a description from a SettingsItem: title, summary and tag text,
 * indicator visibility, an optional icon, enabled state and alpha. Each field is set in both the
 * true and the false case, so a recycled row keeps none of these from its previous item. binding
 * must be assigned before bindItem runs.
 */
package app.settings3

import android.view.View
import app.settings.item.SettingsItem
import app.ui.binding.SettingsItemBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.base.BindingViewHolder

class SettingsItemViewHolder(itemView: View) : BindingViewHolder<SettingsItem>(itemView) {
    lateinit var binding: SettingsItemBinding

    override fun bindItem(item: SettingsItem) {
        binding.title.text = item.title
        binding.subtitle.text = item.summary
        binding.tag.text = item.tag
        // The indicator is shown only for enabled items; GONE also removes the space it takes in
        // the layout.
        binding.indicator.visibility =
            if (item.enabled) View.VISIBLE else View.GONE
        val icon = item.iconResId

        binding.imageViewSettingsIcon.apply {
            when {
                // An iconResId of 0 means no icon, so the view is hidden; any other id is shown
                // and loaded.
                icon != 0 -> {
                    binding.imageViewSettingsIcon.showView()
                    setImageResource(icon)
                }

                else -> {
                    binding.imageViewSettingsIcon.hideView()
                }
            }
        }

        when {
            // A non-clickable item disables the row; a clickable item enables it again, since the
            // row may be recycled.
            !item.clickable -> {
                binding.root.apply {
                    isEnabled = false
                    isClickable = false
                }
            }

            else -> {
                binding.root.apply {
                    isEnabled = true
                    isClickable = true
                }
            }
        }

        // Alpha is applied to the title, icon and subtitle only; the tag and the indicator keep
        // their own alpha.
        binding.title.alpha = item.alpha
        binding.imageViewSettingsIcon.alpha = item.alpha
        binding.subtitle.alpha = item.alpha
    }
}
