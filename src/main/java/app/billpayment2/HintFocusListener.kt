/*
 * Checks the account number field when focus leaves a view: a blank or whitespace-only entry shows
 * the required-field hint, and any other entry hides it.
 */
package app.billpayment2

import android.view.View
import app.binding2.AccountDetailBinding
import app.ui3.setGone
import app.ui3.setVisible
import com.galtero.sdk.R

class HintFocusListener(private val binding: AccountDetailBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Gaining focus changes nothing, so the hint stays as last set.
        if (!hasFocus) {
            if (binding.etAccountNumber.text.toString().trim().isEmpty()) {
                with(binding.tvHint) {
                    text = binding.root.context.getString(R.string.account_number_is_required)
                    setVisible()
                }
            } else {
                binding.tvHint.setGone()
            }
        }
    }
}
