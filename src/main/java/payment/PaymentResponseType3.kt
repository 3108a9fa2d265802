/*
 * Gson type token for PaymentResponse, used as the parse target for saved-card replies.
 */
package payment

import card.PaymentResponse
import com.google.gson.reflect.TypeToken

class PaymentResponseType3 : TypeToken<PaymentResponse>()
