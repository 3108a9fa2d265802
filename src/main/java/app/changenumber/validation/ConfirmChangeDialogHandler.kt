/*
 * Runs with the phone-validation outcome. When the outcome is true, it shows a yes/no dialog
 * asking the user to confirm replacing the old number with the new one. ChangeNumberDialogListener
 * handles the dialog's buttons.
 */
package app.changenumber.validation

import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment

class ConfirmChangeDialogHandler(
    private val fragment: ChangeNumberValidationFragment,
    private val oldNumber: String,
    private val newNumber: String,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A non-Boolean value makes this cast throw, and false shows nothing.
        if (value as Boolean) {
            // leading zeros are stripped, a lone "0" is kept
            val message =
                String.format(
                    fragment.getString(R.string.are_sure_to_change_number),
                    oldNumber.replaceFirst("^0+(?!$)".toRegex(), ""),
                    newNumber.replaceFirst("^0+(?!$)".toRegex(), ""),
                )
            // The dialog has an empty title, and the format string gets the trimmed numbers in
            // old-then-new order.
            fragment.dialogManager.showDialog(
                fragment.requireContext(),
                "",
                message,
                listener = ChangeNumberDialogListener(fragment, oldNumber, newNumber),
                positiveButton = fragment.getString(R.string.yes),
                negativeButton = fragment.getString(R.string.no),
            )
        }
    }
}
