/*
 * Returns owner.decimalValue's value cast to DecimalValue; a mismatch throws ClassCastException.
 */
package app.delegates

import app.evaluation.Components
import app.evaluation.DecimalValue

class DatabaseLazyProvider(val owner: Components) : Function0<DecimalValue> {
    override fun invoke(): DecimalValue {
        return owner.decimalValue.value as DecimalValue
    }
}
