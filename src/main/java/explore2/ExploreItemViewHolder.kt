package explore2

import android.view.View
import bindings.CountryItemBinding
import com.app.velvilix.base.BindingViewHolder
import app.country.CountryItem
import app.call.bridge.ChatUtils2

class ExploreItemViewHolder(view: View) : BindingViewHolder(view) {

    lateinit var binding: CountryItemBinding

    /**
     * The item must be a CountryItem; any other type, or null, fails the cast.
     */
    override fun bindItem(item: Any?) {
        val countryItem = item as CountryItem

        binding.name.text = countryItem.name
        binding.phoneCode.text = countryItem.phoneCode

        // The flag is chosen by nameCode, not by the displayed name.
        ChatUtils2.loadCountryFlagInto(binding.flag, countryItem.nameCode, binding.root.context)
    }
}
