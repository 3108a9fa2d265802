package app.instance

import android.content.Context
import app.cards3.RepositoryClearLambda
import app.cards3.RepositoryLambda
import app.cards4.CardHandlerProvider
import app.util.DeviceUtils
import sdk.internal.model.SdkInstance2

/**
 * Runs the card handler's user-identified hook only when storage and tracking are allowed.
 */
internal class UserIdentifyRunnable(private val NetworkHandler: SdkInstanceHolder, private val trackingId: Context) : Runnable {
    override fun run() {
        val holder: SdkInstanceHolder = this.NetworkHandler
        val context: Context = this.trackingId
        val sdkInstance: SdkInstance2 = holder.sdkInstance

        try {
            if (DeviceUtils.isStorageAllowed(context, sdkInstance) && DeviceUtils.isTrackingAllowed(context, sdkInstance)) {
                // Does nothing when no card handler is registered.
                CardHandlerProvider.handler?.onUserIdentified(context, sdkInstance)
            } else {
                sdkInstance.logger.log(message = RepositoryLambda(holder, 1))
            }
        } catch (error: Throwable) {
            sdkInstance.logger.log(1, error, message = RepositoryClearLambda(holder, 1))
        }
    }
}
