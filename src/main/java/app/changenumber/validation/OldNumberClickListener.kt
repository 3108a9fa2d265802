/*
 * Click handler that marks the next country pick as being for the old number and then opens the
 * country selector.
 */
package app.changenumber.validation

import android.view.View
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment

class OldNumberClickListener(
    private val fragment: ChangeNumberValidationFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Set before the selector opens so that ValidationResultHandler sends the pick to the
        // old-number fields.
        fragment.validationViewModel.numberType = NumberType.FOR_OLD_NUMBER
        fragment.showCountrySelector()
    }
}
