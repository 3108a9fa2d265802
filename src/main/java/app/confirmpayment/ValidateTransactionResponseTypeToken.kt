/*
 * Gives Gson the ApiResponse type that both validation callbacks parse replies into.
 */
package app.confirmpayment

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class ValidateTransactionResponseTypeToken : TypeToken<ApiResponse>()
