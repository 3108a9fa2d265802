/*
 * Defines a serializable single-instance subtype of LocalTransferDestination, used as a navigation
 * route.
 */
package app.transfer.ui

import kotlinx.serialization.Serializable

@Serializable
data object LocalTransferRoute : LocalTransferDestination()
