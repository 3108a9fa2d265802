/*
 * Keeps one ActionNotifier and one NotifierHandler per session id in two LinkedHashMap caches,
 * creating each on first use under the map's own lock. Listeners are added to the per-session
 * handler; logout start and completion are logged and dispatched through that handler as
 * LogoutEvents; user-attribute tracking goes through the per-session notifier. Each notification
 * fills a fresh AppData(0) with a builder or mapper before dispatch.
 */
package sdk.core.notifier

import action.ActionNotifier
import action.UserAttributeDataMapper
import action.UserAttributeLogLambda
import action.UserAttributeLogMessage
import action.ActionData
import action.ActionType
import sdk.internal.model.EventData
import sdk.internal.model.SdkInstance2
import sdk.core.model.AppData
import eventhub.NotifierHandler
import eventhub.NotifierListener
import eventhub.NotifierAction
import eventhub.LogoutEvent
import eventhub.LogoutCompletedBuilder
import eventhub.LogoutStartedBuilder
import eventhub.LogoutStartedLogger
import eventhub.LogoutCompletedLogger
import eventhub.ListenerAddErrorLogger
import kotlin.jvm.internal.Lambda
import java.util.LinkedHashMap

object CoreNotifier {

    /**
     * Keyed by sdkInstance.instanceInfo.sessionId; each access in this object locks the map
     * itself, since LinkedHashMap is not thread-safe.
     */
    val notifierCache = LinkedHashMap<String, ActionNotifier>()
    val handlerCache = LinkedHashMap<String, NotifierHandler>()

    fun getNotifier(sdkInstance: SdkInstance2): ActionNotifier {
        // Even the first lookup takes the lock, so a read never overlaps a concurrent insert.
        var notifier =
            synchronized(notifierCache) { notifierCache[sdkInstance.instanceInfo.sessionId] }
        if (notifier == null) {
            synchronized(notifierCache) {
                // Re-read after locking because another thread may have inserted between the two
                // locked blocks; without it a second notifier could replace the first. Two callers
                // with the same session id both get the instance stored first.
                notifier = notifierCache[sdkInstance.instanceInfo.sessionId]
                if (notifier == null) {
                    notifier = ActionNotifier(sdkInstance)
                    notifierCache[sdkInstance.instanceInfo.sessionId] =
                        notifier!!
                }
            }
        }
        return notifier!!
    }

    fun getHandler(sdkInstance: SdkInstance2): NotifierHandler {
        var notifierHandler =
            synchronized(handlerCache) { handlerCache[sdkInstance.instanceInfo.sessionId] }
        if (notifierHandler == null) {
            synchronized(handlerCache) {
                // Same re-check as in getNotifier, keeping a single handler per session id.
                notifierHandler = handlerCache[sdkInstance.instanceInfo.sessionId]
                if (notifierHandler == null) {
                    notifierHandler = NotifierHandler(sdkInstance)
                    handlerCache[sdkInstance.instanceInfo.sessionId] = notifierHandler!!
                }
            }
        }
        return notifierHandler!!
    }

    fun addListener(sdkInstance: SdkInstance2, listener: NotifierListener){
        val handler = getHandler(sdkInstance)
        try {
            // Any Throwable from adding is logged at level 1 and not rethrown to the caller.
            handler.listeners.add(listener)
        }catch (t: Throwable) {
            handler.sdkInstance.logger.log(1, t, doAction = ListenerAddErrorLogger(0))
        }
    }

    fun notifyLogoutStarted(sdkInstance: SdkInstance2, isAppLogout: Boolean) {
        // Logs through the caller's instance, then again through the cached handler's instance.
        sdkInstance.logger.log(doAction = LogoutStartedLogMessage.instance)
        val handler = getHandler(sdkInstance)
        handler.sdkInstance.logger.log(doAction = LogoutStartedLogger(0))
        val builder = LogoutStartedBuilder(isAppLogout)
        val appData = AppData(0)
        builder.invoke(appData)
        // Differs from notifyLogoutCompleted only in the action and the boolean flag passed to
        // LogoutEvent.
        handler.dispatch(LogoutEvent(NotifierAction.LOGOUT_STARTED, false, appData))
    }

    fun notifyLogoutCompleted(sdkInstance: SdkInstance2, isAppLogout: Boolean) {
        sdkInstance.logger.log(doAction = LogoutCompletedLogMessage.instance)
        val handler = getHandler(sdkInstance)
        handler.sdkInstance.logger.log(doAction = LogoutCompletedLogger(handler, 0))
        val builder = LogoutCompletedBuilder(isAppLogout)
        val appData = AppData(0)
        builder.invoke(appData)
        handler.dispatch(LogoutEvent(NotifierAction.LOGOUT_COMPLETED, true, appData))
    }

    fun trackUserAttribute(sdkInstance: SdkInstance2, attribute: EventData) {
        sdkInstance.logger.log {
            "Core_Notifier onUserAttributeTracked() : ${attribute}"
        }
        val notifier = getNotifier(sdkInstance)
        val notifierInstance = notifier.sdkInstance
        // Unlike the logout methods, mapping and dispatch are guarded here; failures are logged at
        // level 1.
        try {
            val mapper = UserAttributeDataMapper(attribute)
            val appData = AppData(0)
            mapper.invoke(appData)
            notifierInstance.logger.log(doAction = UserAttributeLogLambda(notifier, appData))
            notifier.dispatch(ActionData(ActionType.USER_ATTRIBUTE_TRACKED, appData))
        } catch (t: Throwable) {
            notifierInstance.logger.log(1, t, doAction = UserAttributeLogMessage(0))
        }
    }

    class LogoutCompletedLogMessage(arity: Int) : Lambda<String>(arity), Function0<String> {
        override fun invoke(): String {
            return "Core_Notifier onLogoutCompleted() : "
        }

        companion object {
            /**
             * One shared instance is reused for every notifyLogoutCompleted call.
             */
            val instance = LogoutCompletedLogMessage(0)
        }
    }

    class LogoutStartedLogMessage(arity: Int) : Lambda<String>(arity), Function0<String> {
        override fun invoke(): String {
            return "Core_Notifier onLogoutStarted() : "
        }

        companion object {
            /**
             * One shared instance is reused for every notifyLogoutStarted call.
             */
            val instance = LogoutStartedLogMessage(0)
        }
    }

}
