package app.transfer.ui

import kotlinx.serialization.Serializable

/** The result screen of a finished transfer, with everything it shows. */
@Serializable
data class LocalTransferStatusRoute(
    val transactionId: String?,
    val userName: String,
    val phoneNumber: String,
    val profileImage: String?,
    val transferAmount: String?,
    val transferFee: String?,
    val transferNote: String
) : LocalTransferDestination()
