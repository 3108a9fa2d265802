package app.transfer.ui

import kotlinx.serialization.Serializable

/** The destinations of the local (wallet to wallet) transfer navigation graph. */
@Serializable
sealed class LocalTransferDestination

/** The phone's contacts, picked from beside the receiver step's number field. */
@Serializable
data object ContactsRoute : LocalTransferDestination()
