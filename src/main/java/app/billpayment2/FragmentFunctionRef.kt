/*
 * Wraps the fragment as a no-argument function that calls its onValueChanged each time it is
 * invoked.
 */
package app.billpayment2

import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment

class FragmentFunctionRef(private val fragment: AddNewBillAccountDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.onValueChanged()
    }
}
