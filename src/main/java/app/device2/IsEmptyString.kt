/*
 * Predicate that is true only for a string of length zero.
 */
package app.device2

object IsEmptyString : (String) -> Boolean {
    override fun invoke(s: String): Boolean = s.isEmpty()
}
