package com.app.velvilix.conversation.playstore.huawei

import dagger.Lazy
import app.call.DeviceInfo2
import app.call.SecureSettings
import app.call.bridge.CallSignalHandler
import app.call.bridge.SocketManager
import com.app.velvilix.conversation.playstore.NewContactPushJoinedUtil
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
    lateinit var deviceInfoUtilClass: DeviceInfo2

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
     * These callbacks have no Kotlin body; they are bound to the native library loaded in the
     * companion initializer.
     */
    override external fun onNewToken(token: String)

    override external fun onMessageReceived(message: RemoteMessage)

    override external fun onSendError(msgId: String, exception: java.lang.Exception?)

    override external fun onMessageSent(msgId: String)

    companion object {
        @JvmStatic
        private external fun `$velvilix$COI`()

        // Runs once when the class is loaded. The library must be loaded before any external
        // function is called, so the order of these steps matters.
        init {
            System.loadLibrary("velvilix")
            Loader.l(338572590)
            `$velvilix$COI`()
        }
    }
}
