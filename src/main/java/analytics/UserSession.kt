package analytics

internal class UserSession(
    val sessionId: String,
    val startTime: String,
    var source: TrafficSource?,
    var lastInteractionTime: Long
) {
    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        return "UserSession(sessionId=$sessionId, startTime=$startTime, source=$source, lastInteractionTime=$lastInteractionTime)"
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // The 31-multiplier combination covers the same four fields as equals.
        var result = sessionId.hashCode()
        result = 31 * result + startTime.hashCode()
        // A null source hashes to 0. TrafficSource always hashes to 0, so this term adds no
        // spread.
        result = 31 * result + source.hashCode()
        // source and lastInteractionTime are var, so changing them while the session is a hash key
        // or set element changes its hash.
        result = 31 * result + lastInteractionTime.hashCode()
        return result
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserSession) return false

        if (sessionId != other.sessionId) return false
        if (startTime != other.startTime) return false
        if (source != other.source) return false
        if (lastInteractionTime != other.lastInteractionTime) return false

        return true
    }
}
