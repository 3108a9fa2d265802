package transactions

import In.b_2

/**
 * The JSON key is "usernames"; an absent list becomes an empty ArrayList.
 */
data class LocalTransactionsResult(
    @b_2("usernames") val transactionsList: ArrayList<LocalTransactionsList> = arrayListOf()
)
