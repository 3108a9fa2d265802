/*
 * Truncates a Number to Int and tests it against zero.
 */
package app.device2

internal object IsZeroIntPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return (value as Number).toInt() == 0
    }
}
