package app.transfer.ui

import kotlinx.serialization.Serializable

/**
 * The confirm screen of a transfer to [receiverId]. [transferAmount], [transferNote] and
 * [qrCodeId] come prefilled from a scanned QR code; a manual transfer passes null, "" and null.
 */
@Serializable
data class ConfirmLocalTransferRoute(
    val receiverId: String,
    val name: String?,
    val phoneNumber: String?,
    val imageUrl: String?,
    val transferAmount: String?,
    val transferNote: String,
    val qrCodeId: String?
) : LocalTransferDestination()
