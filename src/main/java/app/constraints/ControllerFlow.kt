package app.constraints

import androidx.work.impl.constraints.controllers.ConstraintController
import kotlinx.coroutines.channels.ProducerScope
import androidx.work.impl.constraints.ConstraintsState as ControllerState

/**
 * The producer of one controller's constraint states for callbackFlow: it forwards the states
 * the controller tracks, as this package's ConstraintsState, until the flow is closed.
 */
fun ControllerFlow(controller: ConstraintController<*>): suspend ProducerScope<ConstraintsState>.() -> Unit = {
    controller.track().collect { state ->
        send(
            if (state is ControllerState.ConstraintsNotMet) ConstraintsState.ConstraintsNotMet(state.reason)
            else ConstraintsState.ConstraintsMet
        )
    }
}
