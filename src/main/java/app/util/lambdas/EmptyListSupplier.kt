/*
 * Returns an empty list on every call, taking no arguments.
 */
package app.util.lambdas

object EmptyListSupplier : Function0<List<Any?>> {
    override fun invoke(): List<Any?> = emptyList()
}
