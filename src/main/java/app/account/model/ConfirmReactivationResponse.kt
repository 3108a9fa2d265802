package app.account.model

import In.b_2
import network.ApiResponse

/**
 * This wraps a reactivation result in the shared ApiResponse base type.
 */
data class ConfirmReactivationResponse(
    @b_2("result")
    val result: ConfirmReactivationResult
) : ApiResponse()
