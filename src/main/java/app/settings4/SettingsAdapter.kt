/*
 * Recycler adapter for settings rows. Rows whose view type equals
 * TYPE_ITEM_STRAIGHT_SUMMARY.ordinal get a switch-row holder with its binding and the fragment
 * injected. Every other type gets an empty footer holder.
 */
package app.settings4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callbacks2.ConsentListener
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings3.EmptyViewHolder
import app.ui.binding.FooterBinding
import app.ui.binding.ItemSettingsSwitchBinding
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener

class SettingsAdapter(
    onItemClickListener: OnItemClickListener?,
    consentListener: ConsentListener
) : BaseRecyclerAdapter<SettingsItem>(onItemClickListener) {
    val fragment: BaseFragment<*>

    init {
        // consentListener must be a BaseFragment; any other implementation makes construction
        // throw ClassCastException.
        fragment = consentListener as BaseFragment<*>
    }

    override fun createBaseViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<SettingsItem> {
        if (viewType == SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal) {
            val binding = ItemSettingsSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val settingsItemViewHolder = SettingsItemViewHolder(binding.getRoot())
            // binding and fragment are set here, after construction, and must be set before
            // bindItem runs.
            settingsItemViewHolder.binding = binding
            settingsItemViewHolder.fragment = fragment
            return settingsItemViewHolder
        } else {
            val binding = FooterBinding.inflate(LayoutInflater.from(parent.context), parent)
            return EmptyViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the item's maxLines value, so an item whose maxLines equals that
        // ordinal gets the switch layout.
        return getItems().get(position).maxLines
    }
}
