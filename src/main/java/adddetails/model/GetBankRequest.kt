package adddetails.model

import json.JsonKey

/**
 * Only the country is sent; it is serialized under the "country" key.
 */
data class GetBankRequest (
        @JsonKey("country")
        val country: String
)
