/*
 * Maps a notification's route, type and reference id to an activity and starts it from the given
 * activity. An "imt" route is checked first and returns early. Every other route is matched by
 * type alone, and a type it does not know opens nothing.
 */
package app.notification.routing

import android.content.Intent
import app.lean.bank.ActivityBase
import com.galtero.sdk.R
import com.galtero.sdk.independent.CPIndependentActivity
import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import java.util.Locale

/**
 * Opens the screen that matches a notification's type and reference.
 */
object NotificationRouter {

    fun routeNotification(
        activity: ActivityBase,
        notificationType: String,
        referenceId: String,
        route: String
    ) {
        // Case-insensitive under Locale.ROOT, so "IMT" and "Imt" both match. An imt route never
        // reaches the type switch below, even for a KYC type.
        if (route.lowercase(Locale.ROOT) == "imt") {
            // Unlike the route check, this comparison is case-sensitive. It also ignores
            // referenceId, so it opens the beneficiary list even when the id is empty.
            if (notificationType.equals("beneficiaryAdded")) {
                val activityIntent = Intent(
                    activity, CPIndependentActivity::class.java
                ).putExtra(
                    "default_nav_host_key", R.id.nav_beneficiary_list_fragment
                ).addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
                activity.startActivity(activityIntent)
            } else if (referenceId.isNotEmpty()) {
                val activityIntent = Intent(
                    activity, CPIndependentActivity::class.java
                ).putExtra(
                    "default_nav_host_key", R.id.nav_imt_detail_fragment
                ).also {
                    it.putExtra("extra_remittance_id", referenceId)
                }.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
                activity.startActivity(activityIntent)
            }
            return
        }

        // Non-imt routes are matched on the exact type string. A type not listed falls through and
        // nothing happens.
        when (notificationType) {
            "kycIncomplete", "kycNearExpiry", "kycExpired" -> {
                val activityIntent = Intent(
                    activity, KycActivity::class.java
                ).addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
                activity.startActivity(activityIntent)
            }

            "fundIn", "billPayment", "refund", "fundOut", "fundTransfer", "amlFundHold",
            "fundHold", "fundTransferSender", "fundTransferReceiver" -> {
                // An empty reference id means there is no transaction to show, so no screen is
                // opened.
                if (referenceId.isNotEmpty()) {
                    val activityIntent = Intent(
                        activity, TransactionDetailActivity::class.java
                    ).also {
                        it.putExtra("extra_transaction_id", referenceId)
                        it.putExtra("keyData", true)
                    }.addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    )
                    activity.startActivity(activityIntent)
                }
            }
        }
    }
}
