/*
 * Returns owner.boolValue's value cast to BooleanValue; a mismatch throws ClassCastException.
 */
package app.delegates

import app.evaluation.BooleanValue
import app.evaluation.Components

class SessionLazyProvider(val owner: Components) : Function0<BooleanValue> {
    override fun invoke(): BooleanValue {
        return owner.boolValue.value as BooleanValue
    }
}
