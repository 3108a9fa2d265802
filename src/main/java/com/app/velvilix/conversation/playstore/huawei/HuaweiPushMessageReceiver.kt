package com.app.velvilix.conversation.playstore.huawei

import dagger.Lazy
import app.call.DeviceInfoUtil
import app.call.SecureSettings
import app.call.bridge.CallSignalHandler
import app.call.bridge.SocketManager
import com.app.velvilix.conversation.playstore.FCMPushMessageReceiver
import com.app.velvilix.conversation.playstore.NewContactPushJoinedUtil
import com.app.velvilix.util.workers.PushTokenSyncWorker
import com.huawei.hms.push.RemoteMessage
import velvilix.Loader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.LoggingUseCase

/**
 * Hilt injects the fields below before the callbacks run, so they must stay lateinit and
 * injectable.
 */
@AndroidEntryPoint
class HuaweiPushMessageReceiver : Hilt_HuaweiPushMessageReceiver() {

    @Inject
    lateinit var deviceInfoUtilClass: DeviceInfoUtil

    @Inject
    lateinit var callNotificationUtils: Lazy<CallSignalHandler>

    @Inject
    lateinit var loggingUseCase: LoggingUseCase

    @Inject
    lateinit var preferenceManager: SecureSettings

    @Inject
    lateinit var socketManager: SocketManager

    @Inject
    lateinit var newContactPushJoinedUtil: NewContactPushJoinedUtil

    /**
     * A new token is kept where PushHelper reads it and marked as not yet synced; PushTokenSyncWorker sends it
     * (this receiver has no token client of its own).
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        preferenceManager.putEncryptedString("huawei_push_token", token, true)
        preferenceManager.putBoolean2("new_huawei_push_token_sync_status", false)
        PushTokenSyncWorker.enqueue(applicationContext, 0L)
    }

    /** A push's data takes the Firebase receiver's way (FCMPushMessageReceiver.handlePush). */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        FCMPushMessageReceiver.handlePush(this, message.dataOfMap, newContactPushJoinedUtil, socketManager, callNotificationUtils)
    }

    override external fun onSendError(msgId: String, exception: java.lang.Exception?)

    override external fun onMessageSent(msgId: String)

    companion object {
        // The companion's initialiser: the receiver keeps no static state, so nothing is left to do here.
        @JvmStatic
        private fun `$velvilix$COI`() {
        }

        // Runs once when the class is loaded. The library must be loaded before any external
        // function is called, so the order of these steps matters.
        init {
            System.loadLibrary("velvilix")
            Loader.l(338572590)
            `$velvilix$COI`()
        }
    }
}
