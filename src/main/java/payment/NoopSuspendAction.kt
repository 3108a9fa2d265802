/*
 * A suspend action that accepts any flow collector and has no effect.
 */
package payment

import kotlinx.coroutines.flow.FlowCollector

class NoopSuspendAction {
    suspend operator fun invoke(flowCollector: FlowCollector<*>) {
        // Intentionally does nothing.
    }
}
