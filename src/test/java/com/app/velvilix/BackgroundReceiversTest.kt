package com.app.velvilix

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.applock.settings.AppLockUtils
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.ChatLinkTest
import com.app.velvilix.conversation.main.xmpp.ChatServer
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.pinlockmain.activities.MainLockActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The receivers the application registers at its start: the network's changes and the screen going off. */
@RunWith(RobolectricTestRunner::class)
class BackgroundReceiversTest {
    private val app get() = RuntimeEnvironment.getApplication() as VelvilixApp

    /**
     * Alice is registered (ChatLinkTest's account on the local chat server) and her chat service is there but not
     * connected. The network comes back (CONNECTIVITY_ACTION, with internet): the chat service is started again,
     * and the account goes online.
     */
    @Test
    fun theNetworkComingBackBringsTheAccountOnline() {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            ChatLinkTest().registerAs("alice", server)
            AccountUtils.invalidateAccount()
            val service = bindXmppService(app)
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            val start = awaitMain("the chat service's start") {
                generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == XmppConnectionService::class.java.name }
            }
            // Robolectric runs no started service: the start goes to the service as the system would hand it.
            service.onStartCommand(start, 0, 1)
            val account = awaitMain("the account online") { service.accounts.firstOrNull()?.takeIf { it.status == Account.State.ONLINE } }
            println("The network came back: the chat service was started, ${account.jid} is ${account.status}")
            account.xmppConnection?.disconnect()
        }
    }

    /**
     * With the app lock on and the app unlocked a moment ago, the screen going off ends the unlock's grace time:
     * the next open of the app comes up behind the lock screen.
     */
    @Test
    fun screenOffBringsTheLockBackOnTheNextOpen() {
        app.userSession!!.putBoolean("user_registration_status", true)
        app.userSession!!.memoryCache["pin_lock_value"] = "123456"
        AppLockUtils.pinSetCache = null
        bindXmppService(app)
        try {
            AppLockUtils.lastUnlockTime = System.currentTimeMillis()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            assertNull("unlocked a moment ago: no lock screen", lockScreen())
            main.pause().stop()
            app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
            shadowOf(Looper.getMainLooper()).idle()
            main.restart().resume()
            val lock = lockScreen()
            println("Screen off, then the app opened again: ${lock?.component?.className}")
            assertEquals(MainLockActivity::class.java.name, lock?.component?.className)
        } finally {
            AppLockUtils.pinSetCache = null
            AppLockUtils.lastUnlockTime = 0L
        }
    }

    /** The lock screen the app started, if any (other screens it started are passed over). */
    private fun lockScreen(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.component?.className == MainLockActivity::class.java.name }
}
