package transaction

import android.content.Intent
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import transactions.TransactionItem
import velvilix.Loader
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The history list's row tap, bound to its [activity]: opens the tapped transaction's detail, as the wallet
 * home's rows do.
 */
class TransactionLambdaOne(private val activity: TransactionListActivity) : FunctionReferenceImpl(1, null, null, null, 0), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        activity.startActivity(Intent(activity, TransactionDetailActivity::class.java)
            .putExtra("extra_transaction_id", (p1 as TransactionItem).transactionId.orEmpty())
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        return Unit
    }

    companion object {
        init {
            // Binds the native method bodies of this class.
            Loader.l(-1850332956)
        }
    }
}
