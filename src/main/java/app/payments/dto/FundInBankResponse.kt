package app.payments.dto

import In.b_2
import network.ApiResponse

/**
 * The transaction outcome is carried under the "result" key.
 */
data class FundInBankResponse(@b_2("result") val result: PaymentTransactionResult) : ApiResponse()
