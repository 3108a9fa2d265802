/*
 * Response carrying the fund-in transaction result under JSON key "result", extending ApiResponse.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class FundInBankResponse(@SerializedName("result") val result: PaymentTransactionResult) : ApiResponse()
