package com.app.velvilix.conversation.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.call.bridge.FeatureFlags
import app.call.bridge.ServiceUtil
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.services.XmppConnectionService
import velvilix.Loader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.call.SecureSettings

/**
 * The network changes (CONNECTIVITY_ACTION, registered by VelvilixApp); Hilt injects the settings in
 * super.onReceive before they are read.
 */
@AndroidEntryPoint
class ConnectionReceiver : Hilt_ConnectionReceiver() {

    @Inject
    lateinit var preferenceManager: SecureSettings

    /** The network changed: once it offers internet again, the chat service is started (it reconnects the account). */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION && FeatureFlags.isConnected()) {
            tryToStartXmppService()
        }
    }

    /** Starts the chat service for a registered user; a running service reconnects its accounts on the start. */
    private fun tryToStartXmppService() {
        if (!preferenceManager.isFlagSet("user_registration_status")) return
        ServiceUtil.startServiceSafely(Intent(VelvilixApp.getInstance(), XmppConnectionService::class.java), source = "ConnectionReceiver")
    }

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
