/*
 * Returns owner.intValue's value cast to IntValue; a mismatch throws ClassCastException.
 */
package app.delegates

import app.evaluation.Components
import app.evaluation.IntValue

class ConfigLazyProvider(val owner: Components) : Function0<IntValue> {
    override fun invoke(): IntValue {
        return owner.intValue.value as IntValue
    }
}
