/*
 * Filters the fragment's beneficiary list as the user types; only onTextChanged does any work, and
 * the other two callbacks are left empty.
 */
package app.beneficiary2

import android.text.Editable
import android.text.TextWatcher
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.BeneficiariesFragment

internal class BeneficiaryTextWatcher(private val fragment: BeneficiariesFragment) :
    TextWatcher {
    override fun beforeTextChanged(
        beneficiary: CharSequence?,
        startIndex: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        beneficiary: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // The adapter is given the whole current text on each change, not just the span described
        // by start and count.
        fragment.beneficiaryAdapter
            .filter(beneficiary.toString())
    }

    override fun afterTextChanged(beneficiary: Editable?) {}
}
