/*
 * Click listener that passes its account detail to the sheet's viewModel callback, then dismisses
 * the sheet.
 */
package ui.listeners

import android.view.View
import billpayment.AccountDetail
import com.galtero.sdk.bottomDialogs.blrs.AddBillingAccountBottomSheet

class PayButtonClickListener(private val sheet : AddBillingAccountBottomSheet, private val detail : AccountDetail) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        sheet.viewModel.invoke(detail)
        sheet.dismiss()
    }
}
