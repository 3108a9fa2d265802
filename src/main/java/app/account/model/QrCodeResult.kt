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
    val userName: String? = null,
    @SerializedName("contactNumber")
    val contactNumber: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
)
