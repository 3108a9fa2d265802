/*
 * Binds a SettingsItem into a switch-style settings row: title, optional summary, left and right
 * icons, toggle and click state. The adapter sets binding and fragment after construction.
 * bindItem dereferences binding with !!, so it throws if that step was skipped.
 */
package app.settings4

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import app.settings.item.SettingsItem
import app.settings.model.SettingsKey
import app.settings3.SwitchCheckedListener
import app.ui.binding.ItemSettingsSwitchBinding
import app.util4.hideView
import app.util4.showView
import app.util4.simpleTagName
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.BindingViewHolder

class SettingsItemViewHolder(itemView: View) :
    BindingViewHolder<SettingsItem>(itemView) {
    var binding: ItemSettingsSwitchBinding? = null
    var fragment: BaseFragment<*>? = null
    override fun bindItem(item: SettingsItem) {
        binding!!.titleText.text = item.title
        val summaryText = binding!!.subtitleText
        summaryText.text = item.summary
        // Account number summaries are forced left-to-right so their digits keep their order in
        // right-to-left locales; other summaries follow the parent.
        summaryText.textDirection =
            if ((item.nestedSettings === SettingsKey.ACCOUNT_NUMBER)) View.TEXT_DIRECTION_LTR else View.TEXT_DIRECTION_INHERIT
        if (item.summary.isEmpty()) {
            summaryText.hideView()
        } else {
            summaryText.showView()
        }
        binding!!.leftIcon.visibility = if (item.enabled) View.VISIBLE else View.GONE
        val hasChecked = item.checked
        // The toggle is shown only for items whose checked is true; its on or off state comes from
        // expanded.
        val visibility = if (hasChecked) View.VISIBLE else View.GONE
        val switchView: SwitchCompat = binding!!.toggle
        switchView.visibility = visibility
        val iconView: AppCompatImageView = binding!!.rightIcon
        if (item.iconResId != 0) {
            iconView.setImageResource(item.iconResId)
            iconView.showView()
        } else {
            iconView.hideView()
        }
        // Set in both directions so a recycled row is re-enabled for a clickable item.
        binding!!.getRoot().isEnabled = item.clickable
        binding!!.getRoot().isClickable = item.clickable
        // An IllegalArgumentException here is logged and swallowed, which leaves the earlier steps
        // bound.
        try {
            if (hasChecked) {
                switchView.isChecked = item.expanded
                switchView.showView()
            }
            // Only an alpha of exactly 1.0f enables the switch; for example, 0.5f disables it and
            // dims the title to half opacity.
            switchView.isEnabled = item.alpha == 1.0f
            binding!!.titleText.alpha = item.alpha
            switchView.setOnCheckedChangeListener(SwitchCheckedListener(this, item))
        } catch (err: IllegalArgumentException) {
            // if this was not a nested settings item
            app.log.Logger2.e(switchView.simpleTagName(), "Not a nested settings item")
        }
    }
}
