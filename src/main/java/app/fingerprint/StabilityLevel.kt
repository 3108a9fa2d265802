/*
 * Defines three stability levels and compares them by rank through atLeastAsStableAs.
 */
package app.fingerprint

enum class StabilityLevel {
    STABLE,

    OPTIMAL,

    UNIQUE;

    // STABLE ranks highest, UNIQUE lowest.
    internal fun atLeastAsStableAs(other: StabilityLevel): Boolean {
        // Equal levels give true. For example, OPTIMAL against UNIQUE is true and against STABLE
        // is false.
        return when (this) {
            STABLE -> true
            OPTIMAL -> when (other) {
                STABLE -> false
                OPTIMAL, UNIQUE -> true
            }
            UNIQUE -> when (other) {
                STABLE, OPTIMAL -> false
                UNIQUE -> true
            }
        }
    }
}
