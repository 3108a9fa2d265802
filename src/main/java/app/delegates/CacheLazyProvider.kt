/*
 * Returns the value held by owner.longValue, cast to LongValue; a mismatch throws.
 */
package app.delegates

import app.evaluation.Components
import app.evaluation.LongValue

class CacheLazyProvider(val owner: Components) : Function0<LongValue> {
    override fun invoke(): LongValue {
        return owner.longValue.value as LongValue
    }
}
