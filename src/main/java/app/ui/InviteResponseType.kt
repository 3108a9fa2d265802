/*
 * Captures the nullable generic ApiResponse type so Gson can parse invite responses into it.
 */
package app.ui

import com.google.gson.reflect.TypeToken
import api.ApiResponse

internal class InviteResponseType : TypeToken<ApiResponse?>()
