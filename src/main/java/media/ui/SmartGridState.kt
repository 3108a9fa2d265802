/*
 * Pairs a NetworkStatus with an optional message for the grid's status row, plus a retry action
 * that ActionHolder picks up on bind.
 */
package media.ui

class SmartGridState(val status: NetworkStatus, val message: String?) {
    var retryCallback: (() -> Unit)? = null

    override fun toString(): String {
        return "NetworkState(status=$status, msg=$message)"
    }

    /**
     * Equality and hash use only status and message, so states that differ just in retryCallback
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartGridState) return false

        if (status != other.status) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    /**
     * Shared states without a message; ActionHolder hides the title for them.
     */
    companion object {
        val SUCCESS = SmartGridState(NetworkStatus.SUCCESS, null)
        val SUCCESS_INITIAL = SmartGridState(NetworkStatus.SUCCESS_INITIAL, null)

        val RUNNING = SmartGridState(NetworkStatus.RUNNING, null)
        val RUNNING_INITIAL = SmartGridState(NetworkStatus.RUNNING_INITIAL, null)
    }
}
