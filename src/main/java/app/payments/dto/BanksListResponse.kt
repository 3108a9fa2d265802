/*
 * Response carrying a BanksList under JSON key "result", extending ApiResponse.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class BanksListResponse(@SerializedName("result") val result: BanksList) : ApiResponse()
