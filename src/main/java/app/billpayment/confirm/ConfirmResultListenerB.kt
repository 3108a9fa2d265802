package app.billpayment.confirm

import android.app.Activity
import com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment.ConfirmBillPaymentFragment
import g.a_2
import g.b_2

/**Activity result callback of ConfirmBillPaymentFragment; submits the payment when the result is OK.*/
class ConfirmResultListenerB(  val fragment: ConfirmBillPaymentFragment) : b_2<a_2> {
    override fun b(result: a_2) {
        // Any result other than RESULT_OK, including cancel, leaves the payment unsubmitted.
        if (result.a == Activity.RESULT_OK) {
            fragment.submitPayment(null)
        }
    }
}
