package app.constraints

import app.constraints.ConstraintsState.ConstraintsMet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Represents a [Flow] of [ConstraintsState]s, applying the given
 * list of constraints [flows] combined using DeMorgan's Law as:
 *
 * If *all* constraints are met, the combined flow emits [ConstraintsMet].
 * If *at least one* is [ConstraintsNotMet], the combined flow emits [ConstraintsNotMet].
 */
 class CombinedConstraintsFlow(private val flows: Array<Flow<ConstraintsState>>) :
    Flow<ConstraintsState> {

    /**
     * Emits only after every flow has emitted once. Then each upstream change yields the first
     * non-met state in array order, or ConstraintsMet.
     */
    override suspend fun collect(collector: FlowCollector<ConstraintsState>) {
        combine(*flows) { array: Array<ConstraintsState> ->
            val firstNotConstraintsMet: ConstraintsState =
                array.firstOrNull { it != ConstraintsMet } ?: ConstraintsMet
            firstNotConstraintsMet
        }.collect(collector)
    }
}
