/*
 * On any click, sets the bound searchInput text to an empty string. The fragment's viewDataBinding
 * must be a FragmentCountrySelectionBinding or the cast throws.
 */
package app.ui.countryselect

import android.view.View
import android.widget.TextView
import com.app.velvilix.databinding.FragmentCountrySelectionBinding
import app.util4.ignoreStringCompanion
import com.app.velvilix.ui.registration.fragments.country.CountrySelectFragment

internal class CountrySearchClearAction(private val fragment: CountrySelectFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val searchInput: TextView = (fragment.viewDataBinding as FragmentCountrySelectionBinding).searchInput
        String.ignoreStringCompanion()
        searchInput.text = ""
    }
}
