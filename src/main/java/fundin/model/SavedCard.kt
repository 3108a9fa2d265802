/*
 * A stored card as read from JSON. Every field except recaptureCsc may be null, and recaptureCsc
 * is a non-null Boolean.
 */
package fundin.model

import com.google.gson.annotations.SerializedName

data class SavedCard(
    @SerializedName("expiry") var expiry: String?,
    @SerializedName("maskedPan") var maskedPan: String?,
    @SerializedName("scheme") var scheme: String?,
    @SerializedName("id") var id: String?,
    @SerializedName("cardholderName") var cardholderName: String?,
    @SerializedName("cardToken") var cardToken: String?,
    @SerializedName("aftProvider") var aftProvider: String?,
    @SerializedName("recaptureCsc") var recaptureCsc: Boolean
)
