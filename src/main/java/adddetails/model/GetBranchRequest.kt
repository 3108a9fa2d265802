package adddetails.model

import json.JsonKey

/**
 * The fields are declared in a different order from GetBankDetailRequest; the JSON keys, not the
 * order, decide the mapping.
 */
data class GetBranchRequest(
        @JsonKey("country")
        val country: String,
        @JsonKey("bankName")
        val bankName: String,
        @JsonKey("distName")
        val distName: String,
        @JsonKey("stateName")
        val stateName: String,
        @JsonKey("cityName")
        val cityName: String
)
