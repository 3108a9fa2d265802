package app.wallet.model

import com.google.gson.annotations.SerializedName

/**
 * One wallet type on offer (STANDARD, PREMIUM, INFINITE): its name and the fields its row shows
 * (title and subtitle).
 */
data class WalletTypes(
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("fields") val fields: List<Field>,
) {
    data class Field(
        @SerializedName("title") val title: String,
        @SerializedName("subtitle") val subtitle: String,
    )
}
