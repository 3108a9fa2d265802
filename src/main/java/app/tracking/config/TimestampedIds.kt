/*
 * Pairs a mutable HashSet of string ids with a Long timestamp.
 */
package app.tracking.config

internal class TimestampedIds(
    val timestamp: Long,
    val ids: HashSet<String>
)
