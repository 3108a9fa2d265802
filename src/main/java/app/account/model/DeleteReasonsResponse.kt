package app.account.model

import In.b_2
import java.util.ArrayList
import network.ApiResponse

/**
 * A java.util.ArrayList is used here, which is mutable, unlike Kotlin's read-only List.
 */
data class DeleteReasonsResponse(
    @b_2("result")
    val result: ArrayList<DeleteReasonModel>
) : ApiResponse()
