package app.billpayment.confirm

import android.app.Activity
import com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment.ConfirmBillPaymentFragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**Activity result callback of ConfirmBillPaymentFragment; submits the payment when the result is OK.*/
class ConfirmResultListenerB(  val fragment: ConfirmBillPaymentFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any result other than RESULT_OK, including cancel, leaves the payment unsubmitted.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.submitPayment(null)
        }
    }
}
