package app.bank.callbacks

import android.view.View
import com.galtero.sdk.R
import com.galtero.sdk.bottomDialogs.bankAccount.LinkAccountBottomSheet

class LinkAccountInfoAction(private val sheet: LinkAccountBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        // Positive answer runs BottomSheetAction with kind 0; the negative button only closes the
        // dialog.
        sheet.dialogManager().showSimpleDialog(
            context = sheet.requireContext(),
            message = sheet.getString(R.string.str_close_info),
            positiveText = R.string.str_ok,
            negativeText = 2132083347,
            positiveListener = BottomSheetAction(sheet, 0)
        )
    }
}
