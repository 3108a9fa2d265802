/*
 * Click handler whose kind picks the action: 0 dismisses a bank selection sheet, and any other
 * kind forwards the clicked view to a conversation fragment's handler. The target cast throws if
 * it does not match the kind.
 */
package app.bank.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.galtero.sdk.bottomDialogs.bankAccount.BankSelectionBottomSheet

class SheetClickRouter(
    private val target: Fragment,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val sheet = target as BankSelectionBottomSheet
                sheet.dismiss()
            }
            else -> {
                val fragment = target as NewConversationFragment
                fragment.onDisappearMessageClick(view)
            }
        }
    }
}
