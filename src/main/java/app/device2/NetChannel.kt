package app.device2

/**
 * One network interface as collected: its name and whether it is up.
 */
data class NetChannel(
    val name: String,
    val isUp: Boolean
)
