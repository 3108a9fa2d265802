/*
 * Gives Gson the ApiResponse type for parsing card removal replies.
 */
package app.payment.manage

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class DeleteCardResponseType :
    TypeToken<ApiResponse?>()
