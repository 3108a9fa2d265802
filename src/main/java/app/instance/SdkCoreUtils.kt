/*
 * Helpers that act on one SDK instance through the per-instance objects in SdkInstanceRegistry.
 * They build in-session device attributes as JSON, pass a notification-click traffic source to
 * every other running instance, and route a token update into pending flags or an immediate
 * registration. Each handler is fetched at call time, so the registry creates it if it does not
 * exist yet.
 */
package app.instance

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import job.NotificationSourceMeta
import kotlinx.serialization.json.Json
import notification.SourceUpdateLogMessage
import notification.SourceUpdateTask
import org.json.JSONObject
import push.PendingTokenLogMessage
import push.TokenUpdateLogMessage
import sdk.internal.model.InSessionAttributes
import sdk.internal.model.SdkInstance2
import sdk.internal.model.TokenType
import sdk.internal.model.UserType
import analytics.TrafficSource
import data.query.StorageProvider

object SdkCoreUtils {
    fun buildDeviceInfoJson(context: Context, sdkInstance: SdkInstance2): JSONObject {
        // Runs before the preference store is read on the next line.
        StorageProvider.initialise()
        val userType =
            if (StorageProvider.getPreferenceStore(context).preferences.getBoolean("core_is_first_app_open", true)) {
                UserType.NEW
            } else {
                UserType.RETURNING
            }
        // The day name is forced to English, e.g. "Monday", while the 24-hour hour, e.g. "09",
        // uses the default locale.
        val dayOfWeek = SimpleDateFormat("EEEE", Locale.ENGLISH).format(Date())
        val hourOfDay = SimpleDateFormat("HH", Locale.getDefault()).format(Calendar.getInstance().time)
        // Null when there is no user session or no traffic source, and it is passed on as is.
        val source = SdkInstanceRegistry.getNotificationHandler(context, sdkInstance)
            .userSession?.trafficSource?.source
        val attributes = InSessionAttributes(userType, dayOfWeek, hourOfDay, source)
        // Serialises with kotlinx, then re-parses into org.json so the caller gets a JSONObject.
        return JSONObject(Json.encodeToString(InSessionAttributes.serializer(), attributes))
    }

    fun notifyOtherSourcesOfClick(context: Context, sdkInstance: SdkInstance2, payload: TrafficSource){
        // The calling instance updates its own handler directly and inline.
        SdkInstanceRegistry.getNotificationHandler(context, sdkInstance).updateTrafficSource(
            payload
        )
        // Every other instance gets a SOURCE_UPDATE_NOTIFICATION_CLICK job on its own task
        // handler, using that instance's own notification handler.
        for (instance in SdkInstanceManager.instances.values) {
            // Comparison is by instanceId, so the calling instance is never updated a second time.
            if (instance.instanceInfo.instanceId != sdkInstance.instanceInfo.instanceId) {
                val nonSelfHandler = SdkInstanceRegistry.getNotificationHandler(
                    context,
                    instance
                )
                val handlerInstance = nonSelfHandler.sdkInstance
                handlerInstance.logger.print(message = SourceUpdateLogMessage())
                handlerInstance.taskHandler.execute(NotificationSourceMeta(
                    "SOURCE_UPDATE_NOTIFICATION_CLICK",
                    false,
                    SourceUpdateTask(nonSelfHandler, payload)
                )
                )

            }
        }
    }

    fun updateTokenState(context: Context, sdkInstance: SdkInstance2, tokenType: TokenType) {
        with(SdkInstanceRegistry.getCoreController(sdkInstance).tokenHandler) {
            this.sdkInstance.logger.print(message = TokenUpdateLogMessage())
            // While a registration is running, only the flag for the requested token type is set.
            // Any other token type sets nothing.
            if (isRegistrationInProgress) {
                this.sdkInstance.logger.print(message = PendingTokenLogMessage())
                if (tokenType == TokenType.FCM) {
                    fetchFcmToken = true
                } else if (tokenType == TokenType.OEM_TOKEN) {
                    fetchPushKitToken = true
                }
            } else {
                // With no registration in progress, registration is attempted right away.
                this@with.registerTokenIfRequired(context)
            }
        }
    }
}
