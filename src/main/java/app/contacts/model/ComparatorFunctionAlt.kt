/*
 * Adapts a string Comparator into a two-argument function returning its result unchanged.
 */
package app.contacts.model

class ComparatorFunctionAlt(private val receiver: Comparator<String>) : Function2<String, String, Int> {
    override fun invoke(p1: String, p2: String): Int {
        return receiver.compare(p1, p2)
    }
}
