package app.payments.dto

import In.b_2
import network.ApiResponse

/**
 * The bank list is nested one level down, under "result", then "banks".
 */
data class BanksListResponse(@b_2("result") val result: BanksList) : ApiResponse()
