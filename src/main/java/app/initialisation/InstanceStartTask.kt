/*
 * Starts the instance's registry entry and runs on the main handler, where SdkInitTask posts it
 * after scheduling tasks. It looks the entry up in SdkInstances.instanceCache by instance id and
 * calls DeviceUtils.setupSdkInstance before start. A missing entry means nothing happens. Any
 * throw, including a failed cast of the cached value, is logged through the instance logger.
 */
package app.initialisation

import app.evaluation.BaseItemAdapter
import app.evaluation.DgFileBase
import app.logging.Logger2
import sdk.internal.model.SdkInstance2
import app.registry.InstanceRegistryEntry
import app.sdk2.SdkInstances
import app.util.DeviceUtils

internal class InstanceStartTask(
    private val handler: InitLockHolder,
    private val sdkInstance: SdkInstance2
) : Runnable {

    override fun run() {
        try {
            Logger2.log(message = BaseItemAdapter(handler, 1))
            val appId = sdkInstance.instanceInfo.instanceId
            (SdkInstances.instanceCache[appId] as InstanceRegistryEntry?)?.let { entry: InstanceRegistryEntry ->
                DeviceUtils.setupSdkInstance(sdkInstance)
                entry.start()
            }
        } catch (exception: Throwable) {
            sdkInstance.logger.log(1, exception, message = DgFileBase(handler, 2))
        }
    }
}
