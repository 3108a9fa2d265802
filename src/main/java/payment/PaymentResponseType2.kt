/*
 * Captures ApiResponse as a type token for generic JSON parsing.
 */
package payment

import api.ApiResponse
import com.google.gson.reflect.TypeToken

class PaymentResponseType2 : TypeToken<ApiResponse>()
