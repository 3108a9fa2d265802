/*
 * Builds a fixed list of WorkManager constraint controllers from one Trackers instance and checks
 * a WorkSpec against all of them. isWorkEligible asks every controller whether the work is
 * currently constrained, logs the names of those that are, and reports the work as eligible only
 * when none are. The extension trackConstraints reuses the same list to follow constraint changes
 * over time.
 */
package app.constraints

import androidx.work.Logger
import androidx.work.impl.constraints.controllers.BatteryChargingController
import androidx.work.impl.constraints.controllers.BatteryNotLowController
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.NetworkConnectedController
import androidx.work.impl.constraints.controllers.NetworkMeteredController
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController
import androidx.work.impl.constraints.controllers.StorageNotLowController
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.model.WorkSpec as RawInfo

/**
 * A container for all the registered constraint controllers.
 *
 * Used by [trackConstraints] to listen to constraints changes.
 */
 class ConstraintControllers(trackers: Trackers) {
    val controllers: List<ConstraintController<*>>

    init {
        // The four network controllers all share this one tracker instance.
        val networkStateTracker = trackers.networkStateTracker
        controllers = listOf(
            BatteryChargingController(trackers.batteryChargingTracker),
            BatteryNotLowController(trackers.batteryNotLowTracker),
            StorageNotLowController(trackers.storageNotLowTracker),
            NetworkConnectedController(networkStateTracker),
            NetworkUnmeteredController(networkStateTracker),
            NetworkNotRoamingController(networkStateTracker),
            NetworkMeteredController(networkStateTracker),
        )
    }

    fun isWorkEligible(workSpec: RawInfo): Boolean {
        // For example, if BatteryNotLowController and NetworkConnectedController both constrain
        // the work, the debug log names them comma-separated in list order and the method returns
        // false.
        val unMet = controllers.filter { controller ->
            controller.isConstrained(workSpec)
        }
        if (unMet.isNotEmpty()) {
            Logger.get().debug(
                TAG,
                "Work ${workSpec.id} constrained by ${
                    unMet.joinToString(
                        transform = ControllerNameFunction
                    )
                }"
            )
        }
        return unMet.isEmpty()
    }

    // Maps a controller to its simple class name for the log message
    private object ControllerNameFunction : Function1<ConstraintController<*>, String> {
        /**
         * The name comes from the runtime class, so each controller is logged under its concrete
         * subclass name.
         */
        override fun invoke(p1: ConstraintController<*>) = p1::class.java.simpleName
    }
}
