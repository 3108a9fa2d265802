/*
 * Click handler that only dismisses the given bottom sheet; the clicked view is ignored.
 */
package app.beneficiary

import android.view.View
import com.galtero.sdk.bottomDialogs.imt.DeleteBeneficiaryBottomSheet

internal class BeneficiaryDismissClickListener(
    val sheet: DeleteBeneficiaryBottomSheet
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        sheet.dismiss()
    }
}
