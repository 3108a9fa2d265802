/*
 * Foreground service that keeps the call's notification alive. Each start intent may update the
 * stored call fields (jid, sessionId, callType, direction), and its action then picks which
 * notification to show. Every notification built here starts from prepareBuilder, which re-creates
 * the calls channel and a fresh builder before text, timer or actions are added. Notifications are
 * posted under one fixed id, with the microphone service type plus media projection while the user
 * shares the screen. Stopping removes the notification, releases CallService's call data and ends
 * the service.
 */
package com.app.velvilix.conversation.main.calling

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.ServiceInfo
import app.call.bridge.CallNotificationHelper
import app.call.bridge.CallUtils
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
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

@AndroidEntryPoint
class CallForeGroundService : Hilt_CallForeGroundService() {


    /**
     * Set in onCreate. cancelNotification checks isInitialized before using it.
     */
    private lateinit var manager: NotificationManager

    /**
     * Replaced on every prepareBuilder call, so callers must prepare it before reading it or
     * adding to it.
     */
    private lateinit var builder: NotificationBuilder
    private var screenOffBroadCastReceiver: BroadcastReceiver? = null
    /**
     * Kept between start commands. callType 2 selects the video icon and video texts, and any
     * other value selects voice.
     */
    private var callType = 0
    private var jitsi = false
    private var direction = 0
    /**
     * When empty, prepareBuilder uses a name derived from jid instead.
     */
    private var displayName = ""
    private var jid: String = ""
    private var sessionId: String = ""


    @Inject
    lateinit var socketManager: SocketManager

    /**
     * Used only as a started service; binding always returns null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        // super.onCreate() must run first, because the Hilt-generated base class injects
        // socketManager there.
        super.onCreate()
        manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onDestroy() {
        // The notification is cancelled before the service tears down, so a call notification does
        // not outlive the service.
        cancelNotification()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent is ignored, which leaves the stored call fields unchanged.
        intent?.let { processServiceIntent(it) }
        // START_NOT_STICKY: if the system kills the service, it is not re-created with a null
        // intent and no call data.
        return START_NOT_STICKY
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    external fun onPhoneBookUpdateEvent(event: PhoneBookUpdateEvent)

    private external fun cancelJitsiNotification()

    private fun cancelNotification() {
        // Guarded so that teardown before onCreate finished cannot hit an uninitialised lateinit.
        if (::manager.isInitialized) manager.cancel(CALL_FOREGROUND_SERVICE_NOTIFICATION_ID)
    }

    /** The incoming call notification's Accept: the call screen, told to answer. */
    private fun getAnswerCallFromNotificationIntent(): PendingIntent =
        PendingIntent.getActivity(this, 0, CallUtils.createWebrtcCallIntent(this).setAction(ACTION_ANSWER_FROM_NOTIFICATION)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /** A notification action handled by this service ([action], for the call it shows). */
    private fun getCallForeGroundServicePendingIntent(action: String): PendingIntent =
        PendingIntent.getService(this, 0, Intent(this, CallForeGroundService::class.java).setAction(action)
            .putExtra("jid", jid).putExtra("sessionId", sessionId).putExtra("callType", callType).putExtra("direction", direction),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    private external fun getNonEmptyDisplayName(intent: Intent, jid: String, jitsi: Boolean): String

    /** Opens the call screen of the current call. */
    private fun getPendingIntent(): PendingIntent =
        PendingIntent.getActivity(this, 0, CallUtils.createWebrtcCallIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /**
     * Returns a bitmask of service types. Example: while sharing the screen, this is
     * MEDIA_PROJECTION or MICROPHONE; otherwise it is MICROPHONE alone.
     */
    private fun getRelevantForegroundServiceType(isSharingScreen: Boolean): Int =
        if (isSharingScreen) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
        else ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE

    private external fun hitCallDeclinePushApi(sessionId: String)

    private external fun onPersonNameFetched()

    /** The call's notification on the calls channel, opening the call screen. */
    private fun prepareBuilder(pendingIntent: PendingIntent) {
        // The same string serves as both the channel id and the builder's channel.
        val channelId = getString(R.string.velvilix_calls_channel)
        NativeCallBridge.a()
        val channel = NativeChannelFactory.create(channelId, channelId)
        ChannelImportanceSetter.setHighImportance(channel)
        // Creating a channel whose id already exists does not add a second one, so doing this on
        // every rebuild only refreshes it.
        manager.createNotificationChannel(channel)
        // Ongoing keeps the user from swiping the call notification away. The title falls back to
        // CallNotificationHelper's name for jid when displayName is empty.
        builder = NotificationBuilder(this, channelId)
            .setSmallIcon(if (callType == 2) R.mipmap.material_video_call else R.mipmap.material_voice_call)
            .setContentTitle(displayName.ifEmpty { CallNotificationHelper.getDisplayName(jid) })
            .setContentIntent(pendingIntent)
            .setOngoing(true)
    }

    private fun prepareBuilderForOutgoingCall(
        pendingIntent: PendingIntent,
        showTimer: Boolean,
        contextText: Int
    ) {
        // Must come before the text is set, because prepareBuilder replaces builder and would drop
        // anything added earlier.
        prepareBuilder(pendingIntent)
        // contextText is a string resource id. With showTimer true, the notification counts up the
        // call's elapsed time.
        builder.setContentText(getString(contextText)).setUsesChronometer(showTimer)
    }

    private fun processServiceIntent(intent: Intent) {
        // Each extra falls back to the stored value. For example, an intent carrying only an
        // action keeps the previous call's jid, sessionId, callType and direction.
        jid = intent.getStringExtra("jid") ?: jid
        sessionId = intent.getStringExtra("sessionId") ?: sessionId
        callType = intent.getIntExtra("callType", callType)
        direction = intent.getIntExtra("direction", direction)
        // A missing action becomes an empty string, which matches no branch below.
        processServiceIntentAction(intent.action.orEmpty())
    }

    private fun processServiceIntentAction(action: String) {
        // Actions not listed in this when are ignored here.
        when (action) {
            ACTION_START_FOREGROUND_SERVICE -> startForegroundService()
            ACTION_NEW_OUTGOING_CALL -> startNewOutGoingCallForegroundService()
            // Both a new call and a connected call show "connected" with a running timer.
            ACTION_NEW_CALL, ACTION_CALL_CONNECTED -> startNewCallForegroundService()
            ACTION_STOP_FOREGROUND_SERVICE -> stopForegroundService()
            // the incoming call notification's Decline
            ACTION_DECLINE -> CallService.getInstance().declineCallAndShowOngoingNotificationIfJitsi(jid)
            // Hold shows the on-hold text with no timer, and resume shows connected with the timer
            // again.
            ACTION_CALL_ON_HOLD -> updateCallNotification(true)
            ACTION_CALL_RESUME -> updateCallNotification(false)
        }
    }

    private external fun registerForScreenOffReceiver()

    /** The ended call's data goes with the service. */
    private fun releaseCallData() {
        val callService = CallService.getInstance()
        // A Jitsi session releases only its Jitsi data. Any other session, or no session at all,
        // clears all call data.
        if (callService.currentCallSession?.isJitsiCall == true) callService.releaseJitsiCallData() else callService.clearAllData()
    }

    /**
     * Builds whatever the last prepareBuilder or prepareBuilderForOutgoingCall call set up.
     */
    private fun setBuildForStartNewCallForegroundService(): Notification = builder.build()

    /**
     * The incoming call's notification (CallNotificationHelper's, full screen, with Decline and Accept), which also
     * tells the caller it rings.
     */
    private fun setBuilderForStartForegroundService(): Notification {
        prepareBuilder(getPendingIntent())
        // These shared fields on CallNotificationHelper must be set before showCallNotification
        // runs below.
        CallNotificationHelper.notificationManager = manager
        CallNotificationHelper.notificationBuilder = builder.setContentText(
            getString(if (callType == 2) R.string.incoming_video_call else R.string.incoming_voice_call))
            .addAction(0, getString(R.string.action_decline), getCallForeGroundServicePendingIntent(ACTION_DECLINE))
            .addAction(0, getString(R.string.action_accept), getAnswerCallFromNotificationIntent())
        // If the helper returns null, the plain builder's notification is used, so startForeground
        // still receives a notification.
        return CallNotificationHelper.showCallNotification(VelvilixApp.getInstance(), callType) ?: builder.build()
    }

    private external fun setDefaultIcons(conversation: Conversation)

    private external fun setUserImage(update: Boolean)

    private external fun showTimer()

    private external fun startForegroundForJitsiCalls(notification: Notification)

    private fun startForegroundService() {
        startForegroundServiceForCall(setBuilderForStartForegroundService())
    }

    private fun startForegroundServiceForCall(notification: Notification) {
        // A null at any link from the session to the RTC client counts as not sharing, which gives
        // the microphone type only.
        startForeground(CALL_FOREGROUND_SERVICE_NOTIFICATION_ID, notification,
            getRelevantForegroundServiceType(CallService.getInstance().currentCallSession?.webrtcCallSession()?.rtcClient?.isUserSharingScreen == true))
    }

    /** The call is connected: its notification shows the call's time. */
    private fun startNewCallForegroundService() {
        prepareBuilderForOutgoingCall(getPendingIntent(), true, R.string.connected)
        startForegroundServiceForCall(setBuildForStartNewCallForegroundService())
    }

    private fun startNewOutGoingCallForegroundService() {
        // Outgoing calls show the calling text without a timer until a connected action arrives.
        prepareBuilderForOutgoingCall(getPendingIntent(), false, R.string.call_state_calling)
        startForegroundServiceForCall(setBuildForStartNewCallForegroundService())
    }

    private fun stopForegroundService() {
        // STOP_FOREGROUND_REMOVE drops the notification along with the foreground state. It is
        // then cancelled by id, the call data is released, and only after that does stopSelf end
        // the service.
        stopForeground(STOP_FOREGROUND_REMOVE)
        cancelNotification()
        releaseCallData()
        stopSelf()
    }

    private external fun stopScreenShare()

    /** The ongoing call's notification shows it held ([onHold]) or connected again, with its time. */
    private fun updateCallNotification(onHold: Boolean) {
        prepareBuilderForOutgoingCall(getPendingIntent(), !onHold, if (onHold) R.string.call_state_on_hold else R.string.connected)
        // Posting under the same id replaces the current foreground notification in place, with no
        // new startForeground call.
        manager.notify(CALL_FOREGROUND_SERVICE_NOTIFICATION_ID, builder.build())
    }

    private external fun updateCallNotificationImage()

    private external fun updateCallNotificationName(updateNameOnly: Boolean)

    private external fun updateNotification()

    private external fun updateNotificationPendingIntent()


    companion object {
        // These names are assigned by the companion's initialiser, which runs on first use of the
        // companion and so before any read.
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
        // JvmField exposes this as a plain static field. startForeground, notify and cancel all
        // use it, so they address the same notification.
        @JvmField
        var CALL_FOREGROUND_SERVICE_NOTIFICATION_ID = 0

        // Loads the velvilix library and calls Loader.l before the names are assigned.
        init {
            System.loadLibrary("velvilix")
            Loader.l(1328487960)
            `$velvilix$COI`()
        }

        /** The service's action names (the ones its starters put on their intents) and its notification's id. */
        @JvmStatic
        private fun `$velvilix$COI`() {
            // The display-name extra key is "name"; each action string below equals its constant's
            // name.
            EXTRA_DISPLAY_NAME = "name"
            ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE"
            ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE"
            ACTION_NEW_CALL = "ACTION_NEW_CALL"
            ACTION_NEW_OUTGOING_CALL = "ACTION_NEW_OUTGOING_CALL"
            ACTION_CALL_NAME_UPDATE = "ACTION_CALL_NAME_UPDATE"
            ACTION_SCREEN_OFF_INTENT = "ACTION_SCREEN_OFF_INTENT"
            ACTION_SCREEN_SHARE = "ACTION_SCREEN_SHARE"
            ACTION_ANSWER = "ACTION_ANSWER"
            ACTION_ANSWER_FROM_NOTIFICATION = "ACTION_ANSWER_FROM_NOTIFICATION"
            ACTION_DECLINE = "ACTION_DECLINE"
            ACTION_SWITCH_AUDIO_SPEAKER = "ACTION_SWITCH_AUDIO_SPEAKER"
            ACTION_END = "ACTION_END"
            ACTION_END_OUTGOING = "ACTION_END_OUTGOING"
            ACTION_ONGOING_VIDEO_CALL = "ACTION_ONGOING_VIDEO_CALL"
            ACTION_SWITCH_VIDEO_CALL = "ACTION_SWITCH_VIDEO_CALL"
            ACTION_NAME_FETCHED = "ACTION_NAME_FETCHED"
            ACTION_CALL_CONNECTED = "ACTION_CALL_CONNECTED"
            ACTION_CANCEL_JITSI_NOTIFICATION = "ACTION_CANCEL_JITSI_NOTIFICATION"
            ACTION_CALL_CANCEL_NOTIFICATION = "ACTION_CALL_CANCEL_NOTIFICATION"
            ACTION_CALL_ON_HOLD = "ACTION_CALL_ON_HOLD"
            ACTION_CALL_RESUME = "ACTION_CALL_RESUME"
            ACTION_CALL_NOTIFICATION = "ACTION_CALL_NOTIFICATION"
            // Fixed notification id 2 for every call notification posted by this service.
            CALL_FOREGROUND_SERVICE_NOTIFICATION_ID = 2
        }
    }
}
