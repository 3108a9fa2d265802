/*
 * Gates the bill payment screen behind a fixed sequence of checks and opens it only if every check
 * passes. After a short suspension it checks connectivity, then a stored deletion flag, then a
 * stored KYC status. The first check that fails shows its own message and ends the call. The order
 * matters: an offline user sees only the no-connection notice, even if a deletion is also pending.
 */
package app.home.actions

import android.content.Intent
import app.ui3.isOnline
import com.galtero.sdk.R
import com.galtero.sdk.ui.billPayments.BillPaymentActivity
import com.galtero.sdk.ui.fragments.home.HomeFragment
import kotlinx.coroutines.delay

class BillPaymentLauncher(private val fragment: HomeFragment) {

    suspend fun launch() {

        // Suspends for 100 ms before any check, so this must run in a coroutine; cancelling that
        // coroutine during the wait means nothing is shown or launched.
        delay(100)


        // --- Network check ---
        val context = fragment.requireContext()
                if (!isOnline(context)) {
                    fragment.showNoConnection()
            return
        }

        // --- Deletion guard ---
        val isDeletionInProgress =
            fragment.preferenceManager.getBooleanPref("deletion_in_progress")

        // While the flag is set, the dialog shows the stored deletion message and no screen opens.
        if (isDeletionInProgress) {
            fragment.dialogManager.showDetailDialog(
                context = fragment.requireContext(),
                title = fragment.getString(R.string.reason),
                imageRes = R.drawable.ic_feather_info,
                detail = fragment.preferenceManager
                    .getSecureString("deletion_in_progress_message"),
                iconColor = fragment.requireContext().getColor(R.color.red)
            )
            return
        }

        // --- KYC check ---
        val isKycExpired =
            fragment.preferenceManager.getSecureString("is_kyc_expired")
                .equals("UnderReview", ignoreCase = true)

        // Only an exact UnderReview status, ignoring case, blocks here; Expired or empty statuses
        // fall through to navigation.
        if (isKycExpired) {

            val msg =
                fragment.preferenceManager.getSecureString("cp_kyc_message")
                    .ifEmpty { fragment.getString(R.string.notify_kyc_under_review) }

            fragment.showMessage(
                context.getString(R.string.account_activation),
                msg,
                icon = R.drawable.ic_round_check
            )
            return
        }

        // --- Navigate to BillPaymentActivity ---
        fragment.activity?.let { activity ->
            val intent = Intent(
                fragment.requireContext(),
                BillPaymentActivity::class.java
            )

            intent.putExtra(
                "extra_velvilix_pay_sdk_deep_link",
                "add"
            )
            activity.startActivity(intent)
        }

    }
}
