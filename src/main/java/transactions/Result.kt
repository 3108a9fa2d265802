/*
 * One page of transactions with a nullable count, where the list defaults to empty.
 */
package transactions

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("count") val count : Int? = 0,
    @SerializedName("transactions") val transactionsList: ArrayList<TransactionItem> = arrayListOf()
)
