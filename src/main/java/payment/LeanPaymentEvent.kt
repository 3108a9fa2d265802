/*
 * Sealed set of events for the Lean payment flow. It covers the order-creation response, top-up
 * status changes, Lean finish, connect and connect-failure responses, and API error text;
 * subclasses are internal to the module.
 */
package payment

import me.leantech.link.android.Lean
import fundin.model.CreateOrderResponse

// Payment-specific Events
internal sealed class LeanPaymentEvent {

    data class AddNewCardResponse(val createOrderResponse: CreateOrderResponse) : LeanPaymentEvent()
    data class OnPaymentStatusUpdate(val topUpStatus: String?) : LeanPaymentEvent()
    data class OnLeanPaymentFinished(val leanResponse: Lean.Response) : LeanPaymentEvent()
    /**
     * The bank id may be null, while the Lean response is always present.
     */
    data class OnLeanConnected(val bankId: String?, val leanResponse: Lean.Response) : LeanPaymentEvent()
    data class OnLeanConnectionFailed(val leanResponse: Lean.Response) : LeanPaymentEvent()
    data class OnApiError(val error: String) : LeanPaymentEvent()
}
