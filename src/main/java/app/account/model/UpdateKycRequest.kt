/*
 * Gson request body with an optional talbevoJwtToken value, null by default.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class UpdateKycRequest(
    @SerializedName("talbevoJwtToken")
    private val talbevoJwtToken: String? = null
)
