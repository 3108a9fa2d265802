/*
 * Lambda factories for the event-tracked log message with its data and for wrapping an
 * ObservedValue's function in a FunctionHolder.
 */
package action

import state.ObservedValue
import tracking.TrackedData
import wrapper.FunctionHolder

fun NotifyEventLambda(data: TrackedData): () -> String {
        return { "Core_ActionNotifier onEventTracked() : Data: $data" }
    }

@Suppress("UNCHECKED_CAST")
fun FunctionHolderLambda(value: ObservedValue): () -> Any {
        return { FunctionHolder(value.value as (Any?) -> Any?) }
    }
