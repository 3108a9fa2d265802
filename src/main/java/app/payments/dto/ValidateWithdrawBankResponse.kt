package app.payments.dto

import network.ApiResponse
import In.b_2
import java.io.Serializable

/**
 * result has no default, so the caller must always supply the list.
 */
data class ValidateWithdrawBankResponse(
    @b_2("result")
    var result:List<ValidateWithdrawDetails>

):ApiResponse(),Serializable
