/*
 * On click, shows a simple dialog with the close-info text and OK and cancel buttons, passing a
 * bottom-sheet action built from the sheet and kind 0 as the positive-button handler.
 */
package app.bank.callbacks

import android.view.View
import com.galtero.sdk.R
import com.galtero.sdk.bottomDialogs.bankAccount.LinkAccountBottomSheet

class LinkAccountInfoAction(private val sheet: LinkAccountBottomSheet) : (View) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View) {
        sheet.dialogManager().showSimpleDialog(
            context = sheet.requireContext(),
            description = sheet.getString(R.string.str_close_info),
            actionBelow = R.string.str_ok,
            actionAbove = R.string.str_cancel,
            onPositiveButtonClick = BottomSheetAction(sheet, 0) as () -> Unit
        )
    }
}
