/*
 * Starts, stops and restarts the app's services and queues push-acknowledgement work, mostly
 * logging failures instead of throwing. startServiceSafely is the main entry point. When the
 * platform refuses a start with IllegalStateException, or below Android 8.0, it falls back to
 * scheduleServiceRestart, which re-delivers the same intent through an exact alarm. The XMPP
 * helpers depend on the static XmppConnectionService reference: they start a service or act on the
 * live one depending on whether it is set.
 */
package app.call.bridge

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.BackgroundServiceStartNotAllowedException
import android.app.ForegroundServiceStartNotAllowedException
import android.app.MissingForegroundServiceTypeException
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import app.log.Logger2
import app.call.SecureSettings
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.CallForeGroundService
import com.app.velvilix.conversation.main.calling.CallMessageDBService
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.xmpp.PushMessageAckWorker
import com.app.velvilix.conversation.playstore.FCMPushMessageReceiver
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import io.sentry.Sentry
import io.sentry.SentryLevel

object ServiceUtil {
    /**
     * An empty sessionId counts as absent. Without a session, a submit request is sent only when
     * the encrypted call_feedback_request setting holds a non-empty value; otherwise nothing is
     * started. Any exception, including a refused start, is logged and dropped.
     */
    fun startFeedbackService(context: Context, sessionId: String?) {
        try {
            val intent = Intent(context, CallMessageDBService::class.java)
            val tmpSession = sessionId?.ifEmpty { null }
            if (tmpSession != null) {
                intent.putExtra("sessionId", tmpSession)
                intent.action = "action_show_feedback_dialog"
            } else {
                val feedbackRequest = SecureSettings(context).readEncrypted(
                    "call_feedback_request",
                    true
                )?.ifEmpty { null }

                if (feedbackRequest == null) {
                    return
                }
                intent.action = "action_submit_feedback"
            }
            context.startService(intent)
        } catch (e: Exception) {
            Logger2.error("ServiceUtil", "failed to start feedback service")
        }
    }

    @JvmStatic
    fun isAppInBackground(context: Context): Boolean {
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = activityManager.runningAppProcesses ?: return false
            for (processInfo in runningAppProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in processInfo.pkgList) {
                        if (activeProcess == context.packageName) {
                            Logger2.debug("ServiceUtil","isApplicationInBackground false")
                            return false
                        }
                    }
                }
            }
        }catch (e:Exception){
            Logger2.error("ServiceUtil", e.message ?: "")
        }
        return true
    }

    /**
     * Matches by fully qualified class name against every service ActivityManager reports; c must
     * be non-null, and the result is logged either way.
     */
    fun isServiceRunning(c: Class<*>?): Boolean {
        val manager =
            VelvilixApp.instance
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (c!!.name == service.service.className) {
                Logger2.info("ServiceUtil",c.simpleName + " Running true")
                return true
            }
        }
        Logger2.info("ServiceUtil",c!!.simpleName + " Running false")
        return false
    }


    /// restart service
    fun scheduleServiceRestart(intent: Intent) {
        try {
            // Request code 101 with FLAG_UPDATE_CURRENT reuses one PendingIntent for matching
            // intents and updates its extras, and AlarmManager then replaces the earlier alarm, so
            // two calls within the delay give one restart at the later time.
            val intent = PendingIntent.getService(
                VelvilixApp.instance,
                101,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val triggerTime = SystemClock.elapsedRealtime() + 1000

            // Schedule the PendingIntent to start the service after 1 second
            (VelvilixApp.instance
                .getSystemService(Context.ALARM_SERVICE) as AlarmManager?)?.setExactAndAllowWhileIdle(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                triggerTime,
                intent
            )

        } catch (se: SecurityException) {
            // Both failures are only logged, so no restart is scheduled and the caller is not
            // told.
            Logger2.error("ServiceUtil","SecurityException "+se.localizedMessage)
        } catch (re: RuntimeException) {
            Logger2.debug("ServiceUtil","RuntimeException "+re.localizedMessage)
        }
    }

    fun enqueuePushAck(context: Context, data: Map<String, String>) {
        // RUN_AS_NON_EXPEDITED_WORK_REQUEST lets the ack run as ordinary work once the expedited
        // quota is used up.
        val ackWorkRequest = OneTimeWorkRequest.Builder(PushMessageAckWorker::class.java)
            .setInputData(Data.Builder().putAll(data).build())
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()

        // All acks share one unique name: APPEND_OR_REPLACE queues this request after any pending
        // one, or starts a new chain if the existing one failed or was cancelled.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "PushMessageAckWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            ackWorkRequest
        )
    }

    fun startServiceSafely(
        intent: Intent,
        isFromFcm: Boolean = false,
        source: String? = null,
        onResult: ((isSuccess: Boolean) -> Unit)? = null
    ) {
        // From Android 8.0 on, the two push actions use startForegroundService, which obliges the
        // service to call startForeground promptly. onResult is only ever called with true, after
        // a start that did not throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val action = intent.action ?: String.ignoreStringCompanion()
            try {
                if (action == "message_push" || action == "call_push") {
                    VelvilixApp.instance.startForegroundService(intent)
                    onResult?.invoke(true)
                } else {
                    VelvilixApp.instance.startService(intent)
                    onResult?.invoke(true)
                }
            } catch (e: IllegalStateException) {
                // Only an FCM message_push failure is reported. On Android 14+ a missing service
                // type is named first; on 12+ the two start-not-allowed subclasses are named;
                // anything else reports IllegalStateException. A null source prints as null in the
                // message.
                if (action == "message_push" && isFromFcm) {
                    val exceptionClassName = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                                e is MissingForegroundServiceTypeException -> {
                            e.simpleTagName()
                        }
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                            when {
                                e is ForegroundServiceStartNotAllowedException -> e.simpleTagName()

                                e is BackgroundServiceStartNotAllowedException -> {
                                    e.simpleTagName()
                                }

                                else -> "IllegalStateException"
                            }
                        }
                        else -> "IllegalStateException"
                    }
                    Sentry.captureMessage(
                        "NEW $exceptionClassName for action $action: ${source?.let { "Source=$it" }}",
                        SentryLevel.INFO
                    )
                }
                // Every IllegalStateException ends in the alarm retry; other exceptions are not
                // caught here.
                scheduleServiceRestart(intent)
            }
        } else {
            scheduleServiceRestart(intent)
        }
    }

    fun startXmppService(contextWrapper: ContextWrapper) {
        // Starts a service only while the static reference is null. On Android 12+ a refused
        // foreground start is logged; on 8.0–11 it is not guarded.
        if (XmppConnectionService.xmppConnectionServiceRef == null) {
            VelvilixApp.instance.let {
                val serviceIntent = Intent(it, XmppConnectionService::class.java)
                serviceIntent.action = "call_push"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    try {
                        contextWrapper.startForegroundService(serviceIntent)
                    } catch (e: ForegroundServiceStartNotAllowedException) {
                        Logger2.error(FCMPushMessageReceiver.TAG, "Foreground service not allowed , App is in background")
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        contextWrapper.startForegroundService(serviceIntent)
                    } else {
                        contextWrapper.startService(serviceIntent)
                    }
                }
            }

        }
    }

    fun stopCallForegroundService() {
        try {
            // Stops when the service is listed as running or a call session exists; the stop is
            // sent as an action through startService.
            if (isServiceRunning(CallForeGroundService::class.java) ||
                CallService.getInstance().currentCallSession != null
            ) {
                VelvilixApp.instance.let {
                    val callForegroundIntent = Intent(it, CallForeGroundService::class.java)
                    callForegroundIntent.action = "ACTION_STOP_FOREGROUND_SERVICE"
                    VelvilixApp.instance.startService(callForegroundIntent)
                }
            }
        } catch (e: Exception) {
            Logger2.error("ServiceUtil", e.localizedMessage ?: "")
        }
    }


    fun disableXmppForeground() {
        // Does nothing when no service instance is held.
        XmppConnectionService.xmppConnectionServiceRef?.enableForeGroundService(false, String.ignoreStringCompanion())
    }

    fun startScreenShareService(context: FragmentContextWrapper){
        try {
            // A failed start is logged, not rethrown.
            val callServiceIntent = Intent(context, CallForeGroundService::class.java)
            callServiceIntent.action = "ACTION_SCREEN_SHARE"
            context.startService(callServiceIntent)
        } catch (e: Exception) {
            Logger2.error("ServiceUtil", "updateForegroundServiceType:  ACTION_SCREEN_SHARE: " + e.localizedMessage)
        }
    }
}
