package dashboard

import transactions.TransactionItem

/**
 * Click action that does nothing, for places that need a callback but take no action.
 */
class IgnoreResultAction : Function1<TransactionItem, Unit> {
    override fun invoke(it: TransactionItem) {
    }
}
