package transactions

import In.b_2

/**
 * count may be null; the transactions list defaults to empty.
 */
data class Result(
    @b_2("count") val count : Int? = 0,
    @b_2("transactions") val transactionsList: ArrayList<TransactionItem> = arrayListOf()
)
