/*
 * On any click, calls dismiss on the country selection fragment; the clicked view is ignored.
 */
package app.ui.countryselect

import android.view.View
import com.app.velvilix.ui.registration.fragments.country.CountrySelectFragment

internal class CountryDismissAction(private val fragment: CountrySelectFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.dismiss()
    }
}
