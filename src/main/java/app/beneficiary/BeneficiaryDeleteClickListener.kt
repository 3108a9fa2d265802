/*
 * Runs the sheet's model callback with the sheet's beneficiary model when the view is clicked,
 * then dismisses the sheet.
 */
package app.beneficiary

import android.view.View
import com.galtero.sdk.bottomDialogs.imt.DeleteBeneficiaryBottomSheet

internal class BeneficiaryDeleteClickListener(
    val sheet: DeleteBeneficiaryBottomSheet
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val onDeleteButtonClicked = sheet.model
        val beneficiaryModel = sheet.beneficiaryModel
        onDeleteButtonClicked.invoke(beneficiaryModel)
        sheet.dismiss()
    }
}
