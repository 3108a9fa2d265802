package app.paymentoption

import api.ApiResponse
import com.google.gson.reflect.TypeToken

/**
 * Represents a token for the response type.
 *
 * This class extends the [TypeToken] class from the Gson library.
 */
class ResponseTypeToken : TypeToken<ApiResponse>()
