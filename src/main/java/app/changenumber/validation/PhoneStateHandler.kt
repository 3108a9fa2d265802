/*
 * Turns a phone-validation state into a Boolean for the callback. Valid and same-number results
 * give true, and an invalid result shows an alert with its message and gives false.
 */
package app.changenumber.validation

import com.app.velvilix.R
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberPresenter.PhoneValidationResult
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment

class PhoneStateHandler(
    private val fragment: ChangeNumberValidationFragment,
    private val callback: (Boolean) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        // Any other state, null included, calls nothing.
        when (state) {
            is PhoneValidationResult.ValidPhoneResult -> callback(true)
            is PhoneValidationResult.InvalidPhoneResult -> {
                fragment.displayAlert(R.string.external_service_error, state.errorMessageResId)
                callback(false)
            }
            is PhoneValidationResult.SamePhoneResult -> callback(true)
        }
    }
}
