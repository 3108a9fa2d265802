/*
 * True for an empty String; any other type fails the cast.
 */
package app.device2

internal object IsEmptyTextPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return (value as String).isEmpty()
    }
}
