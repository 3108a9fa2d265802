/*
 * Handles one value in one of two ways chosen by kind. With kind 0 the value is a country search
 * query: null does nothing, and empty hides the clear icon and shows the full list. Any other text
 * shows the icon and sends the navigator the countries whose name or phone code contains it. With
 * any other kind the value is a Boolean. When it is false and the current conversation's
 * all_can_invite attribute is "0", a GroupQRCodeFragment pops its back stack to the group info
 * screen that matches its activity.
 */
package app.ui.countryselect

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.country.CountryItem
import com.app.velvilix.databinding.FragmentCountrySelectionBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.qrcode.qrcodegroup.GroupQRCodeFragment
import com.app.velvilix.ui.registration.fragments.country.CountrySelectFragment
import java.util.Locale

/**
 * fragment must be a CountrySelectFragment for kind 0 and a GroupQRCodeFragment for the false case
 * of any other kind.
 */
class FragmentActionHandler(
    private val fragment: Fragment,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val query = value as String?
                if (query != null) {
                    val countryFragment = fragment as CountrySelectFragment
                    if (query.isEmpty()) {
                        hideView((countryFragment.viewDataBinding as FragmentCountrySelectionBinding).clearIcon)
                        // The full list goes to the fragment directly, while the filtered list
                        // below goes through the navigator.
                        countryFragment.showCountries(countryFragment.countryViewModel.countries)
                    } else {
                        showView((countryFragment.viewDataBinding as FragmentCountrySelectionBinding).clearIcon)
                        val viewModel = countryFragment.countryViewModel
                        // Surrounding spaces are dropped, so "  ind " searches for "ind". A query
                        // made only of spaces trims to empty and keeps every country, because
                        // every string contains the empty string.
                        val trimmedQuery = query.trim()
                        val filtered = ArrayList<CountryItem>()
                        // Keep countries whose name or phone code contains the query
                        for (country in viewModel.countries) {
                            // Both sides are lowercased with Locale.ROOT, so case is ignored no
                            // matter what the device locale is.
                            val name = country.name.lowercase(Locale.ROOT)
                            // For example, "+4" is not found in the name Sweden but is found in
                            // its phone code +46, so that country is kept. Kept countries stay in
                            // the order of viewModel.countries.
                            if (!name.contains(trimmedQuery.lowercase(Locale.ROOT), false)) {
                                val phoneCode = country.phoneCode.lowercase(Locale.ROOT)
                                if (!phoneCode.contains(trimmedQuery.lowercase(Locale.ROOT), false)) {
                                    continue
                                }
                            }
                            filtered.add(country)
                        }
                        // If navigator is null, the filtered list is dropped.
                        viewModel.navigator?.showCountries(filtered)
                    }
                }
                Unit
            }
            else -> {
                // value must be a non-null Boolean; true leaves the screen unchanged.
                val groupGranted = value as Boolean
                if (!groupGranted) {
                    val inviteFragment = fragment as GroupQRCodeFragment
                    // A missing conversation or attribute gives null, which is not "0", so nothing
                    // is popped.
                    val allCanInvite = VelvilixApp.getInstance()
                        .currentConversation
                        ?.getAttribute("all_can_invite")
                    val isIndependentAdmin = allCanInvite == "0" && !groupGranted
                    if (isIndependentAdmin) {
                        // With IndependentActivity as host the stack returns to
                        // independentGroupInfoFragment, otherwise to groupInfoFragment. The false
                        // argument keeps that destination on the stack.
                        if (inviteFragment.activity is IndependentActivity) {
                            NavHostFragment.findNavController(inviteFragment).popBackStack(R.id.independentGroupInfoFragment, false)
                        } else {
                            NavHostFragment.findNavController(inviteFragment).popBackStack(R.id.groupInfoFragment, false)
                        }
                    }
                }
                Unit
            }
        }
    }
}
