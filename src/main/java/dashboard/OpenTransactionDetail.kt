/*
 * Function reference that, given a transaction item, opens the transaction detail activity from
 * the bound dashboard fragment, passing the transaction id and keyData set to true.
 */
package dashboard

import android.content.Intent
import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import transactions.TransactionItem

class OpenTransactionDetail(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, ownerClass, name, signature, flags), Function1<TransactionItem, Any?> {
    override fun invoke(item: TransactionItem) {
        // The bound receiver must be a BlrsDashboardFragment, or this cast throws.
        val receiver = this.receiver as BlrsDashboardFragment
        receiver.startActivity(
            Intent(
                receiver.context,
                TransactionDetailActivity::class.java
            ).putExtra("extra_transaction_id", item.transactionId).putExtra("keyData", true)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
    }
}
