/*
 * Returns owner.pathValue's value cast to PathValue; a mismatch throws ClassCastException.
 */
package app.delegates

import app.evaluation.Components
import app.evaluation.PathValue

class TaskLazyProvider(val owner: Components) : Function0<PathValue> {
    override fun invoke(): PathValue {
        return owner.pathValue.value as PathValue
    }
}
