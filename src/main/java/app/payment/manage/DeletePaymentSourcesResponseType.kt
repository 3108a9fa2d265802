/*
 * Gives Gson the ApiResponse type for payment source removal replies.
 */
package app.payment.manage

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class DeletePaymentSourcesResponseType :
    TypeToken<ApiResponse?>()
