package adddetails.model

import json.JsonKey

/**
 * All six fields are non-null and required; the JSON keys must match the server's field names
 * exactly.
 */
data class GetBankDetailRequest (
        @JsonKey("country")
        val country: String,
        @JsonKey("bankName")
        val bankName: String,
        @JsonKey("stateName")
        val stateName: String,
        @JsonKey("cityName")
        val cityName: String,
        @JsonKey("distName")
        val distName: String,
        @JsonKey("branchName")
        val branchName: String
)
