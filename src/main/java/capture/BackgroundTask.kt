/*
 * Acts as a Runnable whose meaning depends on const and whose two untyped arguments are cast to
 * match it. With const 0, context must be a TaskHost and bundle a Utils.TaskListener, which is
 * registered on the host's registry. Any other value requires an Android Context and an
 * SdkInstance2, and runs the APP_BACKGROUND sync on that instance's token state.
 */
package capture

import android.content.Context
import app.instance.SdkInstanceRegistry
import app.sdk2.SdkFlags
import cameracore.Utils
import iq.SyncAction
import iq.SyncScheduler
import java.util.Objects
import sdk.internal.model.SdkInstance2

/**
 * Runs either a listener registration or the app-background sync, chosen by [const].
 */
class BackgroundTask(
    val const: Int,
    val context: Any?,
    val bundle: Any?
) : Runnable {

    override fun run() {
        when (const) {
            // requireNonNull makes a null registry or null listener throw NullPointerException
            // instead of registering nothing.
            0 ->
                Objects.requireNonNull((context as TaskHost).getRegistry())
                    .register(Objects.requireNonNull(bundle as Utils.TaskListener?))
            else -> {
                val contextToUse = context as Context
                val sdkInstance = bundle as SdkInstance2
                // Loads the scheduler's shared executor
                val scheduler = SyncScheduler.executor
                val applicationContext = contextToUse.applicationContext
                val action = SyncAction.APP_BACKGROUND
                sdkInstance.logger.log { "onAppBackground() : " }
                // initialize must run before dispatch on the same token state object, and both
                // receive the application context rather than the caller's context.
                SdkInstanceRegistry.getTokenState(sdkInstance).apply {
                    initialize(applicationContext)
                    dispatch(applicationContext, action, SdkFlags)
                }
            }
        }
    }
}
