package adddetails.model

import json.JsonKey

/**
 * Narrows cities by country, bank and state; each field is required.
 */
data class GetCityRequest(
        @JsonKey("country")
        val country: String,
        @JsonKey("bankName")
        val bankName: String,
        @JsonKey("stateName")
        val stateName: String
)
