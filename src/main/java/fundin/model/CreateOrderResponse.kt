/*
 * Payment SDK order with optional order and transaction ids, read through the JSON keys below.
 */
package fundin.model

import com.google.gson.annotations.SerializedName
import payment.sdk.android.core.Order

internal data class CreateOrderResponse(
    @SerializedName("response") var response: Order,
    @SerializedName("orderId") var orderId: String?,
    @SerializedName("transactionId") var transactionId: String?
)
