package app.instance

import androidx.camera.core.impl.DeferrableSurface
import listeners.SurfaceListener
import owners.SurfaceOwner
import reporting.ErrorLogLambda
import Utils.GroupEventsViewModel

/**
 * Two unrelated cleanup tasks share one class; kind chooses the branch and the two Any fields are
 * cast back in run.
 */
internal class SurfaceTerminationRunnable : Runnable {
    private val kind: Int

    private val NetworkHandler: Any

    private val trackingId: Any

    constructor(listener: SurfaceListener, owner: SurfaceOwner, activity: RegistrationActivity2) {
        this.kind = 0
        this.NetworkHandler = listener
        this.trackingId = activity
    }

    constructor(surface: DeferrableSurface, stackTrace: String) {
        this.kind = 1
        this.NetworkHandler = surface
        this.trackingId = stackTrace
    }

    override fun run() {
        // Kind 0 notifies the listener; otherwise waits for the surface to terminate.
        when (this.kind) {
            0 -> {
                val listener: SurfaceListener = this.NetworkHandler as SurfaceListener
                val activity: RegistrationActivity2 = this.trackingId as RegistrationActivity2

                // A failing release is logged through the activity's logger so the task does not
                // crash its thread.
                try {
                    listener.release()
                } catch (error: Throwable) {
                    activity.sdkInstance.logger.log(1, error, message = ErrorLogLambda(activity, 1))
                }
            }
            else -> {
                val surface: DeferrableSurface = this.NetworkHandler as DeferrableSurface
                val stackTrace: String = this.trackingId as String

                try {
                    // Blocks until the surface's termination future completes before counters are
                    // read.
                    surface.e.get()
                    // Decrements the shared surface count and reports it with the used count.
                    surface.e(DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get(), "Surface terminated")
                } catch (error: Exception) {
                    // Any error from waiting is logged with the stack trace captured at
                    // construction.
                    GroupEventsViewModel.logError("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    // Holds the surface lock so closed state and use count in the message are read
                    // together.
                    synchronized(surface.a) {
                        val message: String = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.c, surface.b)
                        throw IllegalArgumentException(message, error)
                    }
                }
            }
        }
    }
}
