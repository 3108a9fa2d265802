package app.transfer.ui

import kotlinx.serialization.Serializable

/**
 * The invite screen for a contact who cannot receive a transfer yet, named by [contactName] and
 * [contactPhoneNumber].
 */
@Serializable
data class InviteContactRoute(
    val contactName: String,
    val contactPhoneNumber: String
) : LocalTransferDestination()
