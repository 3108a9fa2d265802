package com.app.velvilix.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.call.LocaleManager
import app.call.SecureSettings
import app.call.bridge.DialogManager
import app.call.bridge.StringResolver
import app.contactsync.ContactSyncScheduler
import app.media5.ClickBinder
import app.ui.compose.SystemBarsHelper
import app.util4.ignoreStringCompanion
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.utils.XmppUri
import androidx.activity.enableEdgeToEdge
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Base for screens built on a ViewBinding; the inflate function is run once in onCreate and its
 * result is dropped again in onDestroy.
 */
abstract class BaseActivity<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : XmppActivity() {

    private var _binding: VB? = null

    lateinit var contactSyncManager: ContactSyncScheduler

    lateinit var mainDispatcher: CoroutineDispatcher

    lateinit var ioDispatcher: CoroutineDispatcher

    lateinit var defaultDispatcher: CoroutineDispatcher

    lateinit var dialogManager: DialogManager

    lateinit var preferenceManager: SecureSettings

    lateinit var resourceHelper: StringResolver

    var mPendingFingerprintVerificationUri: XmppUri? = null

    private val syncRunnable: Runnable by lazy {

        Runnable {
            contactSyncManager.enqueueSync()
        }
    }

    private val handler: Handler by lazy { Handler() }

    /**
     * Valid only between onCreate and onDestroy; outside that window _binding is null and the cast
     * fails.
     */
    @get:JvmName("viewDataBindingValue")
    val viewDataBinding: VB
        get() = _binding as VB

    /** [viewDataBinding] in the call form many screens use. */
    fun getViewDataBinding(): VB = viewDataBinding

    /**
     * Rebuilds the base context so resources resolve against the current default Locale instead of
     * the one the incoming context carried; a null base is passed through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val lang: Context?
        if (newBase != null) {
            val configuration = Configuration(newBase.resources.configuration)
            configuration.setLocale(Locale.getDefault())
            lang = newBase.createConfigurationContext(configuration)
        } else {
            lang = newBase
        }

        super.attachBaseContext(lang)
    }

    open fun displayAlert(
        titleResId: Int = 0,
        messageResId: Int = 0,
        message: String = String.ignoreStringCompanion()
    ) {
        lifecycleScope.launch(mainDispatcher) {

            val title = when (titleResId) {
                0 -> String.ignoreStringCompanion()
                else -> resourceHelper.getString(titleResId)
            }

            val msg = when (messageResId) {
                0 -> message
                else -> resourceHelper.getString(messageResId)
            }

            dialogManager.showAlert(
                context = this@BaseActivity,
                title = title,
                message = msg,
                cancelable = true
            )
        }
    }

    abstract fun initUserInterface()

    abstract fun processFingerprintVerification(uri: XmppUri)

    open fun handleEdgeToEdge() {

        enableEdgeToEdge()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SystemBarsHelper.configureWindow(window)
        }
    }

    /**
     * Must run after setContentView, because it reads the binding's root and requireNotNull throws
     * before inflation.
     */
    open fun handleEdgeToEdgePadding() {
        val root = requireNotNull(_binding).root
        ClickBinder.attachInsetsListener(root, null, 15)
    }

    /**
     * Any configuration change stores the country, reapplies the language app-wide and then
     * restarts this screen through the recreate override below.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val savedCountryCode = newConfig.locale.country
        // commit = true asks for the value to be written before recreate runs, so the restarted
        // screen can read it.
        preferenceManager.putEncryptedString("locale_country", savedCountryCode, true)

        LocaleManager.setLocale(VelvilixApp.getInstance(), newConfig.locale.language, preferenceManager, false)

        recreate()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set up before super.onCreate so the window is configured before any
        // content is attached.
        handleEdgeToEdge()
        super.onCreate(savedInstanceState)

        _binding = inflate(layoutInflater)
        setContentView(requireNotNull(_binding).root)

        handleEdgeToEdgePadding()

        initUserInterface()

        // Runs only if the service instance exists when onCreate runs; a screen created earlier
        // gets no phone book updates.
        XmppConnectionService.xmppConnectionServiceRef?.phoneBookChanged?.observe(this) { changed ->
            onPhoneBookChanged(this, changed)
        }

        // Foreground switching is skipped while a call is active or when the app reports it cannot
        // switch.
        if (preferenceManager.isFlagSet("user_registration_status")) {
            if (!VelvilixApp.getInstance().isCallActive && VelvilixApp.getInstance().canSwitchToForeground()) {
                XmppConnectionService.xmppConnectionServiceRef?.switchToForeground()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {

        private fun onPhoneBookChanged(activity: BaseActivity<*>, changed: Boolean) {

            if (changed) {
                if (activity.preferenceManager.isFlagSet("phone_book_updated")) {
                    // Debounces bursts of change events: each event cancels the pending sync and
                    // re-arms it, so one sync runs 500 ms after the last change.
                    activity.handler.removeCallbacks(activity.syncRunnable)
                    activity.handler.postDelayed(activity.syncRunnable, 500)
                }
            }

        }

    }

    override fun onStart() {
        super.onStart()
        // The application's own tracking of the current screen (its lifecycle callbacks count the started ones).
        VelvilixApp.getInstance().currentActivity = java.lang.ref.WeakReference(this)
    }

    /**
     * Replaces the platform recreate with finish plus a fresh start of the same intent; clearing
     * the action keeps the restart from repeating whatever action first opened the screen.
     */
    override fun recreate() {
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        intent.action = null
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
