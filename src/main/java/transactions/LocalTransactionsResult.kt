/*
 * Wraps the usernames JSON array and falls back to an empty list when the key is absent.
 */
package transactions

import com.google.gson.annotations.SerializedName

data class LocalTransactionsResult(
    @SerializedName("usernames") val transactionsList: ArrayList<LocalTransactionsList> = arrayListOf()
)
