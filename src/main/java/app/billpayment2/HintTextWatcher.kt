/*
 * After every edit, notifies the fragment that the value changed and hides the hint label once the
 * input field holds text.
 */
package app.billpayment2

import android.text.Editable
import android.text.TextWatcher
import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment
import app.binding2.AccountDetailBinding
import app.ui3.setGone

class HintTextWatcher(
    private val fragment: AddNewBillAccountDetailFragment,
    private val binding: AccountDetailBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.onValueChanged()
        val tvHint =  binding.tvHint
        val input = binding.etInput
        // This reads binding.etInput rather than s, so the check follows that field whichever view
        // the watcher is attached to.
        val text =  input.text.toString()

        // Clearing the field leaves the hint hidden; only a non-empty field changes its visibility
        // here.
        if (text.length > 0) {
            tvHint.setGone()
        }
    }
}
