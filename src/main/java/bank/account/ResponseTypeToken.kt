package bank.account

import Ln.a_2
import api.ApiResponse

/**
 * Carries the generic type ApiResponse so Gson can deserialize the decrypted body.
 */
internal class ResponseTypeToken() : a_2<ApiResponse>()
