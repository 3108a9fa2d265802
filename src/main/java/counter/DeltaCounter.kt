package counter

// The constructor argument is not stored; the counter always starts at zero.
class DeltaCounter(count: Int = 0) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is DeltaCounter -> false
            count != other.count -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return count.hashCode()
    }

    override fun toString(): String {
        return "DeltaCounter(count=$count)"
    }

    /**
     * Equality and hash code both depend on this mutable field, so changing it after insertion
     * into a hash set or map strands the entry.
     */
    var count: Int = 0
}
