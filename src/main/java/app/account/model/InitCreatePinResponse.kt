package app.account.model

import In.b_2
import network.ApiResponse

/**
 * result is required, and this mirrors the shape of GenerateSessionResponse.
 */
data class InitCreatePinResponse(
    @b_2("result")
    val result: InitCreatePinResult
) : ApiResponse()
