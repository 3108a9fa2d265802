/*
 * Text watcher on the phone field that re-evaluates the continue button on every change; the
 * before and after callbacks do nothing.
 */
package phoneverification

import android.text.Editable
import android.text.TextWatcher
import com.app.velvilix.databinding.FragmentPhoneNumberVerificationBinding
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment

class PhoneNumberTextWatcher(private val fragment: PhoneNumberVerificationFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Reads the field through the binding rather than from s, applying the same rule as the
        // country callback: non-empty text and a country with a phone code.
        fragment.setContinueEnabled(
            (fragment.viewDataBinding as FragmentPhoneNumberVerificationBinding).phoneInput.text.toString().isNotEmpty() &&
                    fragment.registrationViewModel.hasPhoneNumber()
        )
    }
    override fun afterTextChanged(s: Editable) {
    }
}
