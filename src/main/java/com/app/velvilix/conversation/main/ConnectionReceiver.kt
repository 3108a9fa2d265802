package com.app.velvilix.conversation.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import velvilix.Loader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.call.SecureSettings

/**
 * Receiver whose injected settings are available to the native onReceive, because Hilt injects
 * them before that call runs.
 */
@AndroidEntryPoint
class ConnectionReceiver : Hilt_ConnectionReceiver() {

    @Inject
    lateinit var preferenceManager: SecureSettings

    external override fun onReceive(context: Context?, intent: Intent?)

    private external fun tryToStartXmppService()

    companion object {
        // The native library has to be loaded before any external member of this class is called,
        // so loading happens in the static initializer.
        init {
            System.loadLibrary("velvilix")
            Loader.l(37871264)
            `$velvilix$COI`()
        }

        // The companion holds no fields, so its initialiser has nothing to set.
        @JvmStatic
        private fun `$velvilix$COI`() {
        }
    }
}
