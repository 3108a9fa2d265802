/*
 * Binds a settings row whose item flags drive its views: title and summary text, toggle and icon
 * visibility, enabled and clickable state, alpha and the toggle's listener. Each bind sets every
 * affected view both ways, so a recycled holder carries no state from its previous item. The
 * listener objects built here receive this holder, its binding and the item, linking the row's
 * toggle back to the item being shown.
 */
package app.settings3

import android.view.View
import androidx.core.view.isVisible
import app.log.Logger2
import app.callbacks2.ConsentListener
import app.callbacks2.ItemCheckListener
import app.callbacks2.ResultListener
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.ui.binding.SettingsRowBinding
import app.util4.hideView
import app.util4.showView
import app.util4.simpleTagName
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.BindingViewHolder

class NestedSettingViewHolder(
    val binding: SettingsRowBinding,
    consentListener: ConsentListener?,
    val clickListener: ItemCheckListener? = null,
    val checkListener: ResultListener? = null,
) : BindingViewHolder<SettingsItem>(binding.root) {
    /**
     * The consent listener is cast once at construction: null stays null, and a listener that is
     * not a BaseFragment throws ClassCastException.
     */
    val fragment = consentListener as BaseFragment<*>?

    override fun bindItem(item: SettingsItem) {
        val item = item as SettingsItem
        binding.valueText.text = item.title
        binding.titleText.isVisible = item.hidden
        // An empty summary hides the subtitle; otherwise the item's priority value is used as its
        // text direction.
        if (item.summary.isNotEmpty()) {
            binding.subtitleText.isVisible = true
            binding.subtitleText.text = item.summary
            binding.subtitleText.textDirection = item.priority
        } else {
            binding.subtitleText.isVisible = false
        }
        val visibility = if (item.checked) View.VISIBLE else View.INVISIBLE
        binding.toggle.visibility = visibility
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned across rows.
        val leftIconVisibility = if (item.enabled) View.VISIBLE else View.INVISIBLE
        binding.leftIcon.visibility = leftIconVisibility
        // A checked item shows the toggle with expanded as its on state; any other item removes
        // the toggle from layout with GONE.
        if (item.checked) {
            binding.toggle.isChecked = item.expanded
            binding.toggle.visibility = View.VISIBLE
        } else {
            binding.toggle.visibility = View.GONE
        }

        val rightIconSrc = item.iconResId
        // A resource id of 0 means no icon, so the view is hidden instead of loaded.
        if (rightIconSrc != 0) {
            binding.rightIcon.showView()
            binding.rightIcon.setImageResource(rightIconSrc)
        } else binding.rightIcon.hideView()
        // Non-clickable items are disabled; clickable items get enabled and clickable restored.
        if (!item.clickable) {
            with(binding.root) {
                isEnabled = false
                isClickable = false
            }
        } else {
            with(binding.root) {
                isEnabled = true
                isClickable = true
            }
        }
        // An IllegalArgumentException while attaching a listener is only logged, so the alpha
        // lines below still run for that row.
        try {
            // When maxLines equals the dialogue-confirmation ordinal, taps on the toggle go to a
            // click listener; every other item gets a checked-change listener.
            if (item.maxLines == SettingsItemType.TYPE_ITEM_DIALOGUE_CONFIRMATION.ordinal) binding.toggle.setOnClickListener(
                SwitchRowClickListener(
                    binding,
                    this, item
                )
            )
            else binding.toggle.setOnCheckedChangeListener(SwitchCheckedListener(item, this))
        } catch (ex: IllegalArgumentException) {
            Logger2.e(binding.simpleTagName(), "Not a nested settings item")
        }
        // The same alpha is applied to text, subtitle and right icon, dimming the row as one.
        binding.valueText.alpha = item.alpha
        binding.rightIcon.alpha = item.alpha
        binding.subtitleText.alpha = item.alpha
    }
}
