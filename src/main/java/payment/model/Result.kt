/*
 * Top-level Gson result: orderId stays private, while response and transactionId are readable by
 * callers.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("orderId") private val orderId: String,
    @SerializedName("response") val response: Response,
    @SerializedName("transactionId") val transactionId: String
)
