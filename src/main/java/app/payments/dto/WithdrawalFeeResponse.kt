package app.payments.dto

import In.b_2
import network.ApiResponse

/**
 * Fee settings arrive wrapped under the "result" key of the response body.
 */
data class WithdrawalFeeResponse(@b_2("result") val result: FeeModel) : ApiResponse()
