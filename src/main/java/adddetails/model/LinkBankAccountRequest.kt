/*
 * Request body whose ids list is sent under the JSON key linkIds.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class LinkBankAccountRequest(
        @SerializedName("linkIds")
        val ids: List<String>
)
