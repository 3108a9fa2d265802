package com.app.velvilix.ui.splash

import android.content.Intent
import android.os.Bundle
import app.call.SecureSettings
import app.call.bridge.ConversationRestorer
import app.call.bridge.SocketManager
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.registration.activity.RegistrationActivity
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Provider

/**
 * Launcher screen. It goes on to the main screen when this device holds a registered account
 * ("user_registration_status"), or to registration when there is none, and finishes itself so
 * back does not return to it.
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
        val intent = if (preferenceManager.isFlagSet("user_registration_status")) {
            Intent(this, MainActivity::class.java)
        } else {
            // New task that clears the existing back stack, as the other ways into registration do.
            Intent(this, RegistrationActivity::class.java).setFlags(268468224)
        }
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * Counts the splash screens created in this process.
         */
        @JvmField
        var launchCount: Int = 0
    }
}
