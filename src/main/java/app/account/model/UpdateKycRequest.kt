package app.account.model

import In.SerializedName

/**
 * Request body for a KYC update; a null token is omitted by Gson.
 */
data class UpdateKycRequest(
    @SerializedName("talbevoJwtToken")
    private val talbevoJwtToken: String? = null
)
