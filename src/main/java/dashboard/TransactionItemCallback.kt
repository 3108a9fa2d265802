package dashboard

import transactions.TransactionItem

/**
 * Click action that does nothing, for places that need a callback but take no action (the
 * send-again slot of a transaction list that offers no sending again).
 */
class TransactionItemCallback : Function1<TransactionItem, Unit> {
    override fun invoke(it: TransactionItem) {
    }
}
