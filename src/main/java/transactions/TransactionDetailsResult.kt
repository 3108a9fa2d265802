package transactions

import In.b_2

/**
 * transaction has no default, so it must be present when this is constructed.
 */
data class TransactionDetailsResult(
    @b_2("transaction") var transaction : TransactionItem
)
