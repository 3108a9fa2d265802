package adddetails.model

import json.JsonKey

/**
 * The Kotlin property ids is serialized under the JSON key "linkIds".
 */
data class LinkBankAccountRequest(
        @JsonKey("linkIds")
        val ids: List<String>
)
