/*
 * Fills one country row from a CountryItem: the name and phone code go into the text views, and
 * the flag is loaded from nameCode.
 */
package explore2

import android.view.View
import app.ui.binding.CountryItemBinding
import com.app.velvilix.base.BindingViewHolder
import app.country.CountryItem
import app.call.bridge.ChatUtils2

class ExploreItemViewHolder(view: View) : BindingViewHolder<CountryItem>(view) {

    /**
     * Assigned by ExploreItemAdapter after construction; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CountryItemBinding

    override fun bindItem(item: CountryItem) {
        val countryItem = item

        binding.name.text = countryItem.name
        binding.phoneCode.text = countryItem.phoneCode

        ChatUtils2.loadCountryFlagInto(binding.flag, countryItem.nameCode, binding.root.context)
    }
}
