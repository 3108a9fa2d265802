/*
 * Response type extending ApiResponse whose payload is one AccountDetail, defaulting to a fresh
 * instance.
 */
package billpayment

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class AddBillAccountResponse(
        @SerializedName("result")
        val result: AccountDetail = AccountDetail()
): ApiResponse()
