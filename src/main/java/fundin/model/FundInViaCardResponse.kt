/*
 * Wraps a CreateOrderResponse under the "result" key of ApiResponse.
 */
package fundin.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

internal data class FundInViaCardResponse(
    @SerializedName("result")
    var result: CreateOrderResponse
) : ApiResponse()
