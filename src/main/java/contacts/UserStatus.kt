/*
 * Holds a status title and its creation time in epoch milliseconds, which is taken from the system
 * clock when the caller omits it.
 */
package contacts

class UserStatus @JvmOverloads constructor(
    val title: String,
    val created: Long = System.currentTimeMillis()
) {

    /**
     * The pinned and muted flags are mutable and are ignored by equals, hashCode and toString.
     */
    var isPinned = false

    var isMuted = false

    override fun toString(): String {
        return "UserStatus(title=$title, created=$created)"
    }

    override fun hashCode(): Int {
        return title.hashCode() * 31 + created.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserStatus) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (created != other.created) {
            return false
        }
        return true
    }
}
