package app.payment.manage

import reflect.TypeToken
import api.ApiResponse

/**
 * Keeps the generic type for Gson when parsing delete payment source replies.
 */
class DeletePaymentSourcesResponseType :
    TypeToken<ApiResponse?>()
