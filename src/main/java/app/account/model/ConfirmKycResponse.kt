package app.account.model

import In.b_2
import network.ApiResponse

/**
 * The result is non-nullable, so it is typed as always present.
 */
data class ConfirmKycResponse(
    @b_2("result")
    val result: ConfirmKycResult
) : ApiResponse()
