/*
 * Tests whether a value, which must be a String, is empty.
 */
package app.device2

internal object IsEmptyStringPredicate2 : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return (value as String).isEmpty()
    }
}
