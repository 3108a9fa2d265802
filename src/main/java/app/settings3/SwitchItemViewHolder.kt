/*
 * Binds a settings row with title, optional subtitle, icons and a toggle whose listener changes a
 * theme setting. binding and fragment are lateinit and must be assigned before bindItem, or an
 * UninitializedPropertyAccessException is thrown.
 */
package app.settings3

import android.view.View
import app.log.Logger2
import app.settings.item.SettingsItem
import app.settings.model.SettingsKey
import app.ui.binding.ItemSettingsSwitchBinding
import app.util4.hideView
import app.util4.showView
import app.util4.simpleTagName
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.BindingViewHolder

class SwitchItemViewHolder(view: View) : BindingViewHolder<SettingsItem>(view) {
    lateinit var binding: ItemSettingsSwitchBinding
    lateinit var fragment: BaseFragment<*>
    override fun bindItem(item: SettingsItem) {
        val item = item as SettingsItem
        binding.titleText.text = item.title
        binding.subtitleText.text = item.summary
        // Only the account-number row is forced left-to-right; other subtitles inherit direction.
        binding.subtitleText.textDirection =
            if (item.nestedSettings == SettingsKey.ACCOUNT_NUMBER) View.TEXT_DIRECTION_LTR
            else View.TEXT_DIRECTION_INHERIT
        if (item.summary.isEmpty()) binding.subtitleText.hideView()
        else binding.subtitleText.showView()
        // Disabled items remove the left icon with GONE, unlike the nested row, which keeps its
        // space.
        binding.leftIcon.visibility = if (item.enabled) View.VISIBLE else View.GONE
        val visibility = if (item.checked) View.VISIBLE else View.GONE
        binding.toggle.visibility = visibility
        if (item.iconResId != 0) {
            binding.rightIcon.setImageResource(item.iconResId)
            binding.rightIcon.showView()
        } else binding.rightIcon.hideView()
        // The root's enabled and clickable state follows the item, so a recycled holder is reset
        // for each item.
        with(binding.root) {
            isEnabled = item.clickable
            isClickable = item.clickable
        }
        try {
            if (item.checked) {
                binding.toggle.isChecked = item.expanded
                binding.toggle.showView()
            }
            // The toggle accepts input only when alpha is exactly 1f; any dimmed row, such as
            // 0.5f, locks it.
            binding.toggle.isEnabled = item.alpha == 1f
            binding.titleText.alpha = item.alpha
            // A new listener replaces the previous one on every bind, so it always refers to the
            // current item.
            binding.toggle.setOnCheckedChangeListener(ThemeSwitchListener(this, item))
        } catch (ex: IllegalArgumentException) {
            Logger2.e(
                binding.toggle.simpleTagName(),
                "Not a nested settings item"
            )
        }
    }
}
