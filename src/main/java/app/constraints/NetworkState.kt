package app.constraints

/**
 * Contains a snapshot of the network state.
 */
 data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean,
)
