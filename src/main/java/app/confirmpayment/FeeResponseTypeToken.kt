/*
 * Gives Gson the PaymentBreakUpResponse type that BreakUpPaymentCallback parses fee replies into.
 */
package app.confirmpayment

import com.google.gson.reflect.TypeToken
import transactions.PaymentBreakUpResponse

class FeeResponseTypeToken : TypeToken<PaymentBreakUpResponse>()
