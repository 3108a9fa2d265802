/*
 * Default count walks the full items() sequence on every read.
 */
package counting

interface CountableSequence<out T> {
    fun items(): Sequence<T>

    val count: Int
        get() = items().count()
}
