package app.wallet.model

import com.google.gson.annotations.SerializedName

/**
 * The decrypted wallet configuration: the client credentials stored for authentication.
 */
data class WalletConfigResult(
    @SerializedName("walletClientId") val walletClientId: String? = null,
    @SerializedName("walletPrivateKey") val walletPrivateKey: String? = null
)
