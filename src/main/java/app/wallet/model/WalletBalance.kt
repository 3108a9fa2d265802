package app.wallet.model

import com.google.gson.annotations.SerializedName

/**
 * The wallet's balance as the server sends it (a decimal string) and its currency code.
 */
data class WalletBalance(
    @SerializedName("walletBalance")
    val walletBalance: String = "",
    @SerializedName("currency")
    val currency: String = ""
)
