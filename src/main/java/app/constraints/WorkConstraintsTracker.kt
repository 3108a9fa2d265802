/*
 * Follows a WorkSpec's constraints over time and reports each change in their combined state to a
 * listener. The work runs on a coroutine whose lifetime is controlled by the returned job.
 */
package app.constraints

import androidx.work.Logger
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import androidx.work.impl.model.WorkSpec as RawInfo

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")

/**
 * Client code responsible for instantiating and listening to [state]s that affect
 * eligibility of work (via [ConstraintsListener]s).
 */
 fun ConstraintControllers.trackConstraints(
    workSpec: RawInfo,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintsListener
): CompletableJob {

    val parentJob = Job()
    val scope = CoroutineScope(dispatcher + parentJob)

    scope.launch {
        // Only controllers that have a constraint on this WorkSpec are turned into flows.
        val constraintControllers = controllers.filter {
            it.hasConstraint(workSpec)
        }

        val flows = constraintControllers.map { callbackFlow(ControllerFlow(it)) }.toList().toTypedArray()

        // With distinctUntilChanged, the listener never hears the same state twice in a row, and
        // ConstraintsNotMet values compare by reason.
        CombinedConstraintsFlow(flows).distinctUntilChanged().collect { state ->
            listener.onConstraintsChanged(workSpec, state)
        }
    }
    return parentJob
}
