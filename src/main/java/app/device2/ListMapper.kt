/*
 * Applies the given mapper to each element and returns a new list in the same order.
 */
package app.device2

class ListMapper(private val mapper: (Any?) -> Any?) : Function1<List<Any?>, List<Any?>> {
    override fun invoke(list: List<Any?>): List<Any?> = list.map(mapper)
}
