/*
 * Response carrying the withdrawal result under JSON key "result", extending ApiResponse.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class FundOutBankResponse(@SerializedName("result") val result: FundOutBankResult) : ApiResponse()
