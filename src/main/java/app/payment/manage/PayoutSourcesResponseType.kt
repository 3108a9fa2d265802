/*
 * Gives Gson the PayoutSourcesResponse type for payout source replies.
 */
package app.payment.manage

import com.google.gson.reflect.TypeToken
import app.payments.dto.PayoutSourcesResponse

class PayoutSourcesResponseType :
    TypeToken<PayoutSourcesResponse?>()
