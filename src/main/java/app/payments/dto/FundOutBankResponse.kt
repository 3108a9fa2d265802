package app.payments.dto

import In.b_2
import network.ApiResponse

/**
 * The withdrawal result, with any PIN requirement, sits under "result".
 */
data class FundOutBankResponse(@b_2("result") val result: FundOutBankResult) : ApiResponse()
