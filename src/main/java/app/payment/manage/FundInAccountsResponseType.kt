/*
 * Gives Gson the PayoutSourcesResponse type for fund-in account replies.
 */
package app.payment.manage

import com.google.gson.reflect.TypeToken
import app.payments.dto.PayoutSourcesResponse

class FundInAccountsResponseType :
    TypeToken<PayoutSourcesResponse?>()
