/*
 * Opens the detail screen for a tapped transaction, but only when the device is online; offline
 * taps show the no-internet dialog and open nothing. Type "REMITTANCE" starts
 * CPIndependentActivity with a navigation destination and the remittance id. Any other type,
 * including null, starts TransactionDetailActivity with the transaction id.
 */
package app.exchangerate

import android.content.Intent
import com.galtero.sdk.R
import com.galtero.sdk.independent.CPIndependentActivity
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import transactions.TransactionItem
import app.ui3.isOnline

internal class TransactionClickHandler(private val receiver: ExchangeRateFragment) :
    (TransactionItem) -> Unit {
    override fun invoke(transaction: TransactionItem) {
        if (receiver.requireContext().isOnline().not()) {
            receiver.showNoInternetDialog()
            return
        }
        // Remittances open in the independent flow, everything else in the transaction detail screen
        when (transaction.type) {
            "REMITTANCE" -> {
                // The destination id goes under default_nav_host_key, and a null remittance id
                // becomes an empty string. SINGLE_TOP reuses the activity if it is already on top,
                // and REORDER_TO_FRONT brings an existing instance forward instead of stacking a
                // new one.
                receiver.startActivity(
                    Intent(
                        receiver.context,
                        CPIndependentActivity::class.java
                    ).putExtra(
                        "default_nav_host_key",
                        R.id.transactionDetailFragment
                    ).putExtra(
                        "extra_remittance_id",
                        transaction.remittanceId ?: ""
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    )
                )
            }

            else -> {
                // The transaction id is passed without any fallback, unlike the remittance branch,
                // and the same two flags stop duplicate detail screens from piling up.
                receiver.startActivity(
                    Intent(
                        receiver.context,
                        TransactionDetailActivity::class.java
                    ).putExtra(
                        "extra_transaction_id",
                        transaction.transactionId
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    )
                )
            }
        }
    }
}
