/*
 * Handles a tap on the withdraw control. After the blocking-dialog check, it opens the
 * bank-account withdrawal screen when fundOutBank is enabled and otherwise shows that flag's
 * disabled text.
 */
package app.home.actions

import android.content.Intent
import android.view.View
import app.config2.FeatureFlags
import app.lean.bank.ErrorCallback
import com.galtero.sdk.ui.fragments.home.HomeFragment
import com.galtero.sdk.ui.withdraw.v2.WithdrawBankAccountsV2Activity

class WithdrawClickHandler(
    private val fragment: HomeFragment,
    private val feature: FeatureFlags
) : (View) -> Unit {

    override fun invoke(v: View) {
        if (fragment.showBlockingDialogIfNeeded()) return

        if (feature.fundOutBank.enabled) {
            fragment.refreshServiceItems()

            // The balance is passed as extra_wallet_balance. A null balanceAmount is sent as an
            // empty string, so the extra is always present.
            fragment.requireContext().startActivity(
                Intent(
                    fragment.requireContext(),
                    WithdrawBankAccountsV2Activity::class.java
                ).putExtra(
                    "extra_wallet_balance",
                    fragment.balanceAmount ?: ""
                )
            )
        } else {
            // A disabled bank withdrawal shows the flag's disabled text as the message.
            fragment.showErrorDialog(
                feature.fundOutBank.disabledText,
                confirmAction = ErrorCallback()
            )

        }
    }
}
