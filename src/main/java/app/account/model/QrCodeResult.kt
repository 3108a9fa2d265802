package app.account.model

import com.google.gson.annotations.SerializedName

/**
 * The user a scanned payment QR code belongs to, with the amount and note the code carries;
 * TransferEventCollector hands these to TransferActivity.
 */
data class QrCodeResult(
    @SerializedName("receiverId")
    val receiverId: String? = null,
    @SerializedName("userName")
    var userName: String? = null,
    @SerializedName("contactNumber")
    var contactNumber: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
)
