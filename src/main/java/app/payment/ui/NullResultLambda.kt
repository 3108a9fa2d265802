/*
 * A shared one-argument function that ignores its input and returns null.
 */
package app.payment.ui

import kotlin.Function1

internal class NullResultLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        val instance = NullResultLambda()
    }
}
