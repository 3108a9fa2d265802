/*
 * Wallet with a private name and a public type, both empty by default.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class WalletResponse(
    @SerializedName("name") private val name: String = "",
    @SerializedName("type") val type: String = ""
)
