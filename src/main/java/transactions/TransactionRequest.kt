package transactions

import com.google.gson.annotations.SerializedName

/**
 * Confirms a pending transaction with the user's payment PIN (none before the server has asked for it).
 */
data class TransactionRequest(
    @SerializedName("pin") val pin : String?
)
