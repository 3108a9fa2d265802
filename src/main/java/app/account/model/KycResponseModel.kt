package app.account.model

import In.b_2
import java.util.ArrayList
import network.ApiResponse

/**
 * result defaults to an empty list, never null, when omitted.
 */
data class KycResponseModel(
    @b_2("result")
    val result: ArrayList<KycInfo> = arrayListOf()
) : ApiResponse()
