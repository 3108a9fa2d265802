package app.account.model

import In.b_2
import network.ApiResponse

/**
 * result has no default, so it must be supplied when constructing.
 */
data class DeleteAccountResponse(
    @b_2("result")
    val result: DeleteAccountModel
) : ApiResponse()
