/*
 * Kind 0 treats the target as the link sheet, dismisses its dialog and then continues; any other
 * kind treats it as the home activity and performs back navigation.
 */
package app.bank.callbacks

import com.galtero.sdk.bottomDialogs.bankAccount.LinkAccountBottomSheet
import com.galtero.sdk.ui.navigation.HomeActivity

class LinkSheetAction(
    private val target: Any,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val sheet = target as LinkAccountBottomSheet
                sheet.dialog?.dismiss()
                sheet.onContinueButtonClicked()
            }
            else -> {
                val activity = target as HomeActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
