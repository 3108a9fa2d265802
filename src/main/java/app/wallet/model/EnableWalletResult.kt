package app.wallet.model

import com.google.gson.annotations.SerializedName

data class EnableWalletResult(
    @SerializedName("authorizationCode") val authorizationCode: String? = null
)
