package fundin.model

import In.b_2
import payment.sdk.android.core.Order

/**
 * The order response is non-null; the order and transaction ids may be null.
 */
internal data class CreateOrderResponse(
    @b_2("response") var response: Order,
    @b_2("orderId") var orderId: String?,
    @b_2("transactionId") var transactionId: String?
)
