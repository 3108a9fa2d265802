/*
 * Click handler that opens the country picker as a bottom sheet in the fragment's parent fragment
 * manager.
 */
package phoneverification

import android.view.View
import com.app.velvilix.ui.registration.fragments.country.CountrySelectFragment
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment

class OpenCountrySelectClickListener(private val fragment: PhoneNumberVerificationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // A fresh sheet is created on every tap; no existing sheet with this tag is looked up
        // first.
        CountrySelectFragment().show(fragment.parentFragmentManager, "CountrySelectBottomSheetFragment")
    }
}
