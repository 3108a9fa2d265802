/*
 * Returns the value held by owner.timestampValue, cast to TimestampValue; a mismatch throws.
 */
package app.delegates

import app.evaluation.Components
import app.evaluation.TimestampValue

class StorageLazyProvider(val owner: Components) : Function0<TimestampValue> {
    override fun invoke(): TimestampValue {
        return owner.timestampValue.value as TimestampValue
    }
}
