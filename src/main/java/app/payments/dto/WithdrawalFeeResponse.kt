/*
 * Response carrying a FeeModel under JSON key "result", extending ApiResponse.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class WithdrawalFeeResponse(@SerializedName("result") val result: FeeModel) : ApiResponse()
