/*
 * Response wrapping customer registration data under JSON key "result", extending ApiResponse.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class AftRegisterCustomerResponse(
    @SerializedName("result") val result: PaymentInfoData,
): ApiResponse()
