/*
 * An abstract activity base that throttles UI refreshes so refreshUiReal runs on the main thread
 * at most about once every 500 ms, however often refreshUi is called. Calls that carry a
 * conversation update are collected in pendingConversationUpdateEvents for subclasses to read. A
 * call with no update instead clears the set and stops further collection until the refresh runs.
 * An update whose entry has model set to true skips throttling and refreshes immediately with an
 * empty set. Start and stop are also reported to the New Relic application state monitor.
 */
package com.app.velvilix.conversation.main.ui

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import app.call.bridge.DialogManager
import app.logout.LogoutManager
import app.network.DeviceIntegrityChecker
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.interfaces.OnBackendConnected
import com.newrelic.agent.android.background.ApplicationStateMonitor
import dagger.Lazy
import java.util.Collections

abstract class BaseXmppActivity : AppCompatActivity(), OnBackendConnected {
    /** Set by the activity injector (BaseXmppActivity_MembersInjector). */
    lateinit var sessionExpiryUtil: LogoutManager

    /** Shows this screen's confirmation dialogs (block/unblock); the injector hands in a fresh one. */
    @JvmField
    var dialog: DialogManager = DialogManager()

    /** Built on first read, so the integrity check is only set up when the screen asks for it. */
    lateinit var playIntegrityTokenHandler: Lazy<DeviceIntegrityChecker>

    /**
     * True after a refresh with no update has been requested; until the runnable resets it, later
     * updates are not collected, since the whole screen will be redrawn anyway.
     */
    private var ignoreNextUpdateEventsUnlessRefreshed: Boolean = false
    /**
     * Elapsed-realtime timestamp of the last real refresh; starting at 0 lets the first call
     * normally run at once.
     */
    private var mLastUiRefresh: Long = 0
    val pendingConversationUpdateEvents: MutableSet<Events.ConversationUpdate> by lazy {
        Collections.synchronizedSet(LinkedHashSet<Events.ConversationUpdate>())
    }
    private val mRefreshUiHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The time and flag are reset before refreshUiReal, so refreshUi calls made from inside it are
     * throttled against this run.
     */
    private val mRefreshUiRunnable: Runnable = Runnable {
        mLastUiRefresh = SystemClock.elapsedRealtime()
        ignoreNextUpdateEventsUnlessRefreshed = false
        refreshUiReal()
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun onBackendConnected() {
    }

    fun refreshUi(update: Events.ConversationUpdate? = null) {
        // Drops any delayed run already queued, so at most one refresh is pending at a time.
        mRefreshUiHandler.removeCallbacks(mRefreshUiRunnable)
        var fullRefresh = update?.entry?.model == true
        if (fullRefresh) {
            pendingConversationUpdateEvents.clear()
            runOnUiThread(mRefreshUiRunnable)
            return
        }
        if (!ignoreNextUpdateEventsUnlessRefreshed) {
            if (update != null) {
                pendingConversationUpdateEvents.add(update)
            } else {
                ignoreNextUpdateEventsUnlessRefreshed = true
                pendingConversationUpdateEvents.clear()
            }
        }

        val now: Long = SystemClock.elapsedRealtime()
        val diff: Long = now - mLastUiRefresh

        // Example: last refresh at 1000 ms and a call at 1200 ms gives diff 200, so the run is
        // posted 300 ms later, at 1500 ms; a call at 1600 ms runs straight away.
        if (diff > 500) {
            runOnUiThread(mRefreshUiRunnable)
        } else {
            mRefreshUiHandler.postDelayed(mRefreshUiRunnable, 500 - diff)
        }
    }

    open fun refreshUiReal() {
        //stub, to be overriden
    }
}
