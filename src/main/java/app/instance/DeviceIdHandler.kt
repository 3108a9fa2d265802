package app.instance

import android.content.Context
import sdk.internal.model.SdkInstance2
import tasks.BatchRequest

internal class DeviceIdHandler(context: Context, val sdkInstance: SdkInstance2) {
    /**
     * Logs first, then schedules the work, so the log line appears even if submit throws.
     */
    fun fetchDeviceId() {
        this.sdkInstance.logger.log(message = DeviceIdLogLambda(this))

        try {
            // DeviceIdRunnable with kind 0 does no work, so this task only occupies the queue
            // under its tag.
            this.sdkInstance.logHandler.submit(BatchRequest("TAG_GET_DEVICE_ID", true, DeviceIdRunnable(this, 0)))
        } catch (error: Throwable) {
            this.sdkInstance.logger.log(1, error, message = CurrentUserIdLogLambda(this))
        }
    }
}
