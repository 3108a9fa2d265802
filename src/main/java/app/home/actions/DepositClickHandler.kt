/*
 * Turns a tap on the deposit control into either an error dialog or a launch of DepositActivityV2,
 * depending on the card and bank funding flags.
 */
package app.home.actions

import android.content.Intent
import android.view.View
import app.lean.bank.ErrorCallback
import app.config2.FeatureFlags
import com.galtero.sdk.ui.depositv2.DepositActivityV2
import com.galtero.sdk.ui.fragments.home.HomeFragment

class DepositClickHandler(
    private val fragment: HomeFragment,
    private val feature: FeatureFlags
) : (View) -> Unit {

    override fun invoke(v: View) {
        // A true result from the blocking-dialog check ends the click before any flag is read.
        if (fragment.showBlockingDialogIfNeeded()) {
            return
        }
        // With both funding methods off, the card flag's disabled text is shown as the message.
        if (!feature.fundInAFT.enabled && !feature.fundInBank.enabled) {
            fragment.showErrorDialog(
                feature.fundInAFT.disabledText,
                confirmAction = ErrorCallback()
            )
        } else {
            fragment.refreshServiceItems()
            val intent = Intent(
                fragment.requireContext(),
                DepositActivityV2::class.java
            )

            // An extra_type is added only when exactly one method is disabled: card off sends
            // BANKACCOUNT and bank off sends DEBITCARD. With both on, no extra is set.
            if (!feature.fundInAFT.enabled) {
                intent.putExtra(
                    "extra_type",
                    "BANKACCOUNT"
                )
            } else if (!feature.fundInBank.enabled) {
                intent.putExtra(
                    "extra_type",
                    "DEBITCARD"
                )
            }
            fragment.requireContext().startActivity(intent)
        }
    }
}
