/*
 * Returns the value held by owner.stringValue2, cast to OptimalStringValue2; a mismatch throws
 * ClassCastException.
 */
package app.delegates

import app.evaluation.Components
import app.evaluation.OptimalStringValue2

class AuthLazyProvider(val owner: Components) : Function0<OptimalStringValue2> {
    override fun invoke(): OptimalStringValue2 {
        return owner.stringValue2.value as OptimalStringValue2
    }
}
