/*
 * On click, shows a new country picker sheet through the parent fragment manager, under a fixed
 * tag.
 */
package phoneverification

import android.view.View
import com.app.velvilix.ui.registration.fragments.country.CountrySelectFragment
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment

class OpenCountrySelectListener(private val fragment: PhoneNumberVerificationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Every tap creates a new picker instance; nothing checks whether a sheet with this tag is
        // already showing.
        CountrySelectFragment().show(fragment.parentFragmentManager, "CountrySelectBottomSheetFragment")
    }
}
