package adddetails.model

import json.JsonKey
import api.ApiResponse

/**
 * The result is null when the server omits it, so callers must check for null before reading the
 * model.
 */
data class InitRemittanceResponse(
        @JsonKey("result")
        val result: InitRemittanceModel? = null
) : ApiResponse()
