/*
 * Carries the ApiResponse type so Gson can parse replies into it.
 */
package bank.account

import com.google.gson.reflect.TypeToken
import api.ApiResponse

internal class ResponseTypeToken() : TypeToken<ApiResponse>()
