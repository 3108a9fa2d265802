package app.billpayment2

import android.content.Intent
import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment
import com.galtero.sdk.ui.registration.completeProfile.KycActivity

/**
 * The primary button of the restricted-account sheet: opens the KYC flow, as the bills screen's
 * sheet with the same texts does.
 */
class BillAccountRetryAction(private val fragment: AddNewBillAccountDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireContext(), KycActivity::class.java))
    }
}
