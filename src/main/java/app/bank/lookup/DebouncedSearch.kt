/*
 * Debounces queries by cancelling the job held in the shared reference and launching a new one
 * that runs the action after the delay. Only the last call within the window reaches the action.
 */
package app.bank.lookup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DebouncedSearch(private val job: Ref.ObjectRef<Job?>, private val scope: CoroutineScope, private val delayMillis: Long, private val action: (String) -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        job.element?.cancel()

        job.element = scope.launch {
            delay(delayMillis)
            action(p1 as String)
        }
    }
}
