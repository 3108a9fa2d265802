/*
 * Wraps the single TransactionItem found under the transaction JSON key.
 */
package transactions

import com.google.gson.annotations.SerializedName

data class TransactionDetailsResult(
    @SerializedName("transaction") var transaction : TransactionItem
)
