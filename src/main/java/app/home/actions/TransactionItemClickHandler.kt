/*
 * Opens a screen for a tapped transaction row, chosen by the item's type. After refreshing the
 * fragment's service items, remittances open the independent activity at the remittance recipients
 * destination, and every other type opens transaction details.
 */
package app.home.actions

import transactions.TransactionItem
import android.content.Intent
import com.galtero.sdk.R
import com.galtero.sdk.independent.CPIndependentActivity
import com.galtero.sdk.ui.fragments.home.HomeFragment
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity

class TransactionItemClickHandler(private val fragment: HomeFragment) : (TransactionItem) -> Unit {

    override fun invoke(item: TransactionItem) {

        fragment.refreshServiceItems()

        // The match is exact and case-sensitive, and a null type becomes empty. So "remittance" in
        // lowercase, or a missing type, opens the detail screen.
        when (item.type.orEmpty()) {
            "REMITTANCE" ->
                Intent(fragment.context, CPIndependentActivity::class.java).apply {
                    putExtra(
                        "default_nav_host_key",
                        R.id.remittanceRecipientsFragment
                    )
                    // Missing ids are sent as empty strings instead of being left out, so the
                    // target always finds the extra.
                    putExtra("extra_remittance_id", item.remittanceId.orEmpty())
                    // SINGLE_TOP reuses the activity if it is already on top, and REORDER_TO_FRONT
                    // brings an existing instance forward instead of stacking a new one.
                    addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    )
                    fragment.startActivity(this)
                }

            else ->
                Intent(fragment.context, TransactionDetailActivity::class.java).apply {
                    putExtra("extra_transaction_id", item.transactionId.orEmpty())
                    putExtra("keyData", true)
                    addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    )
                    fragment.startActivity(this)
                }
        }
    }
}
