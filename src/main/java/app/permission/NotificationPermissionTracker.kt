package app.permission

import android.content.Context
import app.instance.SdkInstanceManager
import app.instance.SdkInstanceRegistry
import sdk.internal.model.EventData
import sdk.internal.model.EventSource
import sdk.internal.model.SdkInstance2
import iq.SyncAction
import iq.SyncScheduler
import utils.isNotificationEnabled

/**
 ** Represents the NotificationPermissionTracker class
 ** The NotificationPermissionTracker is responsible for tracking notification permission state changes, updating analytics,
 ** and optionally triggering retrieval of user interaction data.
 **/
object NotificationPermissionTracker {

    /**
     ** This function tracks the notification permission state and updates relevant tracking mechanisms.
     ** It logs the status, determines if notifications are enabled, and optionally triggers a data sync.
     ** @param context Application or service context, required for system operations and tracking.
     ** @param sdkInstance The SDK instance managing tracking logic.
     ** @param shouldTriggerSync Flag indicating whether a data sync should be triggered after tracking. Defaults to false.
     ** @return Unit. This function does not return a value but performs tracking and logging operations.
     **/
    @JvmOverloads
    @JvmStatic
    fun trackNotificationPermissionState(context: Context, sdkInstance: SdkInstance2, shouldTriggerSync: Boolean = false) {
        // The cached-value flag is always logged as false here, whatever the caller passes.
        sdkInstance.logger.print { NotificationStateLogger(false, shouldTriggerSync)() }
        val notificationEnabled = context.isNotificationEnabled()
        sdkInstance.logger.print { NotificationEnabledLogger(notificationEnabled)() }

        // Records the current permission state as a device-sourced event on every call, not only
        // when the state changes.
        SdkInstanceRegistry.getCoreController(sdkInstance)
            .dataHandler
            .trackEvent(
                context,
                EventData("moe_push_opted", notificationEnabled, EventSource.DEVICE),
                false
            )

        val networkHandler = SdkInstanceRegistry.getNetworkHandler(context, sdkInstance)
        // The tracked time is stored even when no sync follows, marking when the permission state
        // was last checked.
        networkHandler.localRepository.storeTrackedTime(System.currentTimeMillis())

        if (shouldTriggerSync) {
            sdkInstance.logger.print { DataSyncTriggerLogger.instance() }
            val appId = sdkInstance.initConfig.appId
            // The sync runs against the instance registered under the same app id; if none is
            // registered the sync is skipped without any log.
            val appSdkInstance = SdkInstanceManager.getInstance(appId)
            if (appSdkInstance != null) {
                SyncScheduler.scheduleImmediateSync(context, SyncAction.SYNC_INTERACTION_DATA_METHOD_TRIGGERED, appSdkInstance)
            }
        }
    }
}
