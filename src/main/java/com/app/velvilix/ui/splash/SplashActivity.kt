package com.app.velvilix.ui.splash

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.splash.SplashLaunchCoroutine
import app.call.SecureSettings
import app.call.bridge.ConversationRestorer
import app.call.bridge.SocketManager
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Provider

/**
 * Launcher screen. It fetches the server's app configuration (SplashLaunchCoroutine), then goes on
 * to the main screen when this device holds a registered account ("user_registration_status"), or
 * to registration when there is none, and finishes itself so back does not return to it.
 */
class SplashActivity : Hilt_SplashActivity() {

    lateinit var preferenceManager: SecureSettings

    lateinit var primaryAdLoader: CoroutineDispatcher

    lateinit var secondaryAdLoader: CoroutineDispatcher

    lateinit var navigator: SocketManager

    lateinit var huaweiPushManagerProvider: Provider<HuaweiPushManager>

    lateinit var encryptionProvider: Provider<AESGCMEncryption>

    lateinit var tracker: ConversationRestorer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchCount++
        // The app configuration is fetched first (SplashLaunchCoroutine), then the app goes on.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = SplashLaunchCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        /**
         * Counts the splash screens created in this process.
         */
        @JvmField
        var launchCount: Int = 0
    }
}
