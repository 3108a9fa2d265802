/*
 * Gson type token used to parse validation replies as nullable ApiResponse.
 */
package app.billpayment.confirm

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class ValidateResponseType : TypeToken<ApiResponse?>()
