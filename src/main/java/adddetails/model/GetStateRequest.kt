package adddetails.model

import json.JsonKey

/**
 * The first filtering level after the bank list, sending country and bank name.
 */
data class GetStateRequest(
        @JsonKey("country")
        val country: String,
        @JsonKey("bankName")
        val bankName: String
)
