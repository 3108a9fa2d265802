package adddetails.model

import json.JsonKey
import api.ApiResponse

/**
 * Bank names arrive as plain strings, and the list defaults to empty when absent.
 */
data class GetBankResponse (
        @JsonKey("result")
        val result: ArrayList<String> = arrayListOf()
) : ApiResponse()
