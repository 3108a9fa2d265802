/*
 * Registers an activity lifecycle callback and installs activity callbacks for one instance, and
 * does nothing at all when the integration source is SEGMENT or M_PARTICLE. The work happens in
 * two synchronized phases. Under the core controller's monitor, it creates and registers one
 * ActivityLifecycleCallback if none is set yet. Under the ActivityRegistry class lock, it creates
 * the controller's installer once and then calls registerCallbacks on the main thread, or hands
 * the work to the main thread when run elsewhere.
 */
package app.initialisation

import app.callbacks.SegmentTrackingLog
import app.core.SdkSource
import app.instance.ActivityRegistry
import app.instance.ActivityRegistryAlreadyInitLog
import app.instance.ActivityRegistryAlreadySetLog
import app.instance.ActivityRegistryLog
import app.instance.ActivityRegistrySetLog
import app.instance.CallbackAlreadyRegisteredLog
import app.instance.InstanceInitErrorLog
import app.instance.InstanceInitLog
import app.instance.SdkInstanceRegistry
import app.lifecycle.ActivityCallbackInstaller
import app.lifecycle.ActivityLifecycleCallback
import sdk.internal.model.SdkInstance2
import app.util.DeviceUtils
import com.moengage.core.MoEngage

class ActivityCallbackRegistrar internal constructor(
    private val sdkInstance: SdkInstance2,
    private val moeApp: MoEngage.a_2
) : Runnable {

    override fun run() {
        val integrationSource = sdkInstance.initConfig.integrationSource

        // This is the same source check as SdkInitTask's activity-tracking step, so for these two
        // sources nothing below runs.
        if (integrationSource != null && (integrationSource == SdkSource.SEGMENT || integrationSource == SdkSource.M_PARTICLE)) {
            return
        }
        val controller = SdkInstanceRegistry.getCoreController(instance = sdkInstance)
        val application = moeApp.a
        // Locking on the controller makes the null check and the assignment of lifecycleCallback
        // atomic, so repeated runs of this task register at most one callback with the
        // application.
        synchronized(controller) {
            controller.sdkInstance.logger.log(message = ActivityRegistryLog(0))
            if (controller.lifecycleCallback != null) {
                controller.sdkInstance.logger.log(message = ActivityRegistryAlreadySetLog(0))
            } else {
                controller.sdkInstance.logger.log(message = ActivityRegistrySetLog(0))
                val lifecycleCallback = ActivityLifecycleCallback(controller.sdkInstance, controller.callbackHandler)
                controller.lifecycleCallback = lifecycleCallback
                application.registerActivityLifecycleCallbacks(lifecycleCallback)
            }
        }

        val applicationContext = application.applicationContext

        // This lock is class-wide, so it is shared by all instances. A non-null installer marks
        // the work as done, and a second run returns at the check below without registering again.
        synchronized(ActivityRegistry::class.java) {
            try {
                controller.sdkInstance.logger.log(message = InstanceInitLog(0))
                if (controller.installer != null) {
                    controller.sdkInstance.logger.log(message = ActivityRegistryAlreadyInitLog(0))
                    return
                }
                controller.installer = ActivityCallbackInstaller(
                    applicationContext = applicationContext.applicationContext,
                    sdkInstance = controller.sdkInstance
                )
                // registerCallbacks is called directly only on the main thread. From any other
                // thread, a runnable built from the controller is posted through
                // DeviceUtils.postOnMainThread instead.
                if (DeviceUtils.isMainThread()) {
                    controller.registerCallbacks()
                } else {
                    controller.sdkInstance.logger.log(message = CallbackAlreadyRegisteredLog(0))
                    DeviceUtils.postOnMainThread(
                        runnable = SegmentTrackingLog(controller, 1)
                    )
                }
            } catch (exception: Throwable) {
                // Only this second phase is guarded; a throw in the first synchronized block
                // propagates out of run().
                controller.sdkInstance.logger.log(1, exception, message = InstanceInitErrorLog(0))
            }
        }
    }
}
