package com.app.velvilix.conversation.main.calling

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.IBinder
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import velvilix.Loader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.call.bridge.SocketManager

/**
 * Call notification service whose behaviour lives in native methods; the Kotlin side declares the
 * state those methods read and write and the injected signal sender they use.
 */
@AndroidEntryPoint
class CallForeGroundService : Hilt_CallForeGroundService() {


    private lateinit var manager: NotificationManager

    private lateinit var builder: NotificationBuilder
    /**
     * Stays null until a screen-off receiver is registered, so anything that unregisters it has to
     * tolerate null.
     */
    private var screenOffBroadCastReceiver: BroadcastReceiver? = null
    private var callType = 0
    private var jitsi = false
    private var direction = 0
    private var displayName = ""
    /**
     * jid and sessionId start empty, so code that reads them before an intent has been processed
     * sees empty strings rather than null.
     */
    private var jid: String = ""
    private var sessionId: String = ""


    @Inject
    lateinit var socketManager: SocketManager

    external override fun onBind(intent: Intent?): IBinder?

    external override fun onCreate()

    external override fun onDestroy()

    external override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int

    /**
     * EventBus delivers phone book updates on the main thread, which lets the handler touch
     * notification state directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    external fun onPhoneBookUpdateEvent(event: PhoneBookUpdateEvent)

    private external fun cancelJitsiNotification()

    private external fun cancelNotification()

    private external fun getAnswerCallFromNotificationIntent(): PendingIntent

    private external fun getCallForeGroundServicePendingIntent(action: String): PendingIntent

    private external fun getNonEmptyDisplayName(intent: Intent, jid: String, jitsi: Boolean): String

    private external fun getPendingIntent(): PendingIntent

    /**
     * Returns the foreground service type to use, which depends on whether the screen is being
     * shared.
     */
    private external fun getRelevantForegroundServiceType(isSharingScreen: Boolean): Int

    private external fun hitCallDeclinePushApi(sessionId: String)

    private external fun onPersonNameFetched()

    private external fun prepareBuilder(pendingIntent: PendingIntent)

    /**
     * contextText is an Int, so the notification text is passed as a resource id rather than a
     * string.
     */
    private external fun prepareBuilderForOutgoingCall(
        pendingIntent: PendingIntent,
        showTimer: Boolean,
        contextText: Int
    )

    private external fun processServiceIntent(intent: Intent)

    private external fun processServiceIntentAction(action: String)

    private external fun registerForScreenOffReceiver()

    private external fun releaseCallData()

    private external fun setBuildForStartNewCallForegroundService(): Notification

    private external fun setBuilderForStartForegroundService(): Notification

    private external fun setDefaultIcons(conversation: Conversation)

    private external fun setUserImage(update: Boolean)

    private external fun showTimer()

    private external fun startForegroundForJitsiCalls(notification: Notification)

    private external fun startForegroundService()

    private external fun startForegroundServiceForCall(notification: Notification)

    private external fun startNewCallForegroundService()

    private external fun startNewOutGoingCallForegroundService()

    private external fun stopForegroundService()

    private external fun stopScreenShare()

    private external fun updateCallNotification(onHold: Boolean)

    private external fun updateCallNotificationImage()

    private external fun updateCallNotificationName(updateNameOnly: Boolean)

    private external fun updateNotification()

    private external fun updateNotificationPendingIntent()


    /**
     * The action and extra names are lateinit and only receive values in the static initializer
     * below, so reading one before this class has loaded throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var EXTRA_DISPLAY_NAME: String
        lateinit var ACTION_START_FOREGROUND_SERVICE: String
        lateinit var ACTION_STOP_FOREGROUND_SERVICE: String
        lateinit var ACTION_NEW_CALL: String
        lateinit var ACTION_NEW_OUTGOING_CALL: String
        lateinit var ACTION_CALL_NAME_UPDATE: String
        lateinit var ACTION_SCREEN_OFF_INTENT: String
        lateinit var ACTION_SCREEN_SHARE: String
        lateinit var ACTION_ANSWER: String
        lateinit var ACTION_ANSWER_FROM_NOTIFICATION: String
        lateinit var ACTION_DECLINE: String
        lateinit var ACTION_SWITCH_AUDIO_SPEAKER: String
        lateinit var ACTION_END: String
        lateinit var ACTION_END_OUTGOING: String
        lateinit var ACTION_ONGOING_VIDEO_CALL: String
        lateinit var ACTION_SWITCH_VIDEO_CALL: String
        lateinit var ACTION_NAME_FETCHED: String
        lateinit var ACTION_CALL_CONNECTED: String
        lateinit var ACTION_CANCEL_JITSI_NOTIFICATION: String
        lateinit var ACTION_CALL_CANCEL_NOTIFICATION: String
        lateinit var ACTION_CALL_ON_HOLD: String
        lateinit var ACTION_CALL_RESUME: String
        lateinit var ACTION_CALL_NOTIFICATION: String
        // JvmField exposes the notification id as a plain static field, so code outside Kotlin
        // reads it without a getter.
        @JvmField
        var CALL_FOREGROUND_SERVICE_NOTIFICATION_ID = 0

        // The library load and native class setup run here, once, before the lateinit constants
        // can be read.
        init {
            System.loadLibrary("velvilix")
            Loader.l(1328487960)
            `$velvilix$COI`()
        }

        @JvmStatic
        private external fun `$velvilix$COI`()
    }
}
