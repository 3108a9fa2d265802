/*
 * Predicate that is true only when the given long equals zero.
 */
package app.device2

object IsZeroLong : (Long) -> Boolean {
    override fun invoke(value: Long): Boolean = value == 0L
}
