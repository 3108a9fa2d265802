/*
 * Turns a list index into the callback's result for the item stored at that index.
 */
package app.payment.ui

import kotlin.Function1

internal class ItemClickLambda(
    private val callback: NullResultLambda,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val key = items.get(index)
        return callback(key)
    }
}
