/*
 * Holds the validation result as title and value pairs, inheriting the ApiResponse fields.
 */
package app.payments.dto

import api.ApiResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateWithdrawBankResponse(
    @SerializedName("result")
    var result:List<ValidateWithdrawDetails>

):ApiResponse(),Serializable
