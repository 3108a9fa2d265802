package app.wallet.model

import com.google.gson.annotations.SerializedName

/**
 * One wallet type the user can move to (the wallet types list): its [name], its [type]
 * ("PREMIUM", "INFINITE", ...) and the rows that describe it.
 */
data class WalletTypes(
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("fields") val fields: List<WalletTypeField> = emptyList()
)

/** One describing row of a wallet type: a title and the line under it. */
data class WalletTypeField(
    @SerializedName("title") val title: String = "",
    @SerializedName("subtitle") val subtitle: String = ""
)
