package app.account.model

import In.b_2
import network.ApiResponse

/**
 * Unlike ImageResponse, result has no default here, so it must be given.
 */
data class GenerateSessionResponse(
    @b_2("result")
    val result: GenerateSessionResponseResult
) : ApiResponse()
