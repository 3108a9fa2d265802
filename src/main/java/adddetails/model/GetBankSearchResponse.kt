package adddetails.model

import json.JsonKey
import api.ApiResponse

/**
 * The result has no default, so the value must be supplied when the object is built.
 */
data class GetBankSearchResponse(
        @JsonKey("result")
        var result: PagedResult
) : ApiResponse()
