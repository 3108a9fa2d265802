/*
 * An ApiResponse whose result is one mutable PagedResult with no default.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class GetBankSearchResponse(
        @SerializedName("result")
        var result: PagedResult
) : ApiResponse()
