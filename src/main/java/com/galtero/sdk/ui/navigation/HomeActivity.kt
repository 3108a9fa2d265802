package com.galtero.sdk.ui.navigation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.navigation.findNavController
import app.ui.callbacks2.HomeActivityInsetsListener
import com.app.velvilix.R
import androidx.activity.viewModels
import app.binding2.ActivityHomeBinding
import app.home.HomeActivitySupplier
import app.home.HomeBaseActivity
import app.home.HomeViewModel
import app.notification.routing.NotificationRouter
import com.galtero.sdk.ui.fragments.home.HomeFragment
import wallet.shortcuts.ShortcutsModel
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader

/**
 * The wallet's home screen. Its remaining external members need the native library, so the
 * companion's static init loads it before an instance is used.
 */
@Instrumented
class HomeActivity : HomeBaseActivity(ActivityHomeBinding::inflate) {

    val viewModel: HomeViewModel by viewModels()
    var isInitialized = true
    var retryCount = 0
    /**
     * HomeActivitySupplier is built only on the binder's first access, which means no earlier than
     * that point.
     */
    val binder by lazy(HomeActivitySupplier(this))

    /**
     * The layout's nav host shows the wallet home (home_navigation) and keeps clear of the
     * navigation bar (HomeActivityInsetsListener).
     */
    override fun initUserInterface() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.home_nav_host_fragment), HomeActivityInsetsListener())
    }

    /**
     * HomeBaseActivity's onCreate inflates the layout and runs initUserInterface; then the link or notification
     * the wallet was opened with is followed (a restored screen followed it already).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) checkSession()
    }

    override fun onSupportNavigateUp(): Boolean =
        findNavController(R.id.home_nav_host_fragment).navigateUp() || super.onSupportNavigateUp()

    external fun setupObservers()

    /**
     * Follows what the wallet was opened with (DeviceLinkFlow.launchAppScreen's extras): a notification's type and
     * reference open their screen (NotificationRouter, the notification's product as its route); a link's
     * destination names a service of the home, which the home opens once its services are loaded.
     */
    fun checkSession() {
        val notificationType = intent.getStringExtra("notificationType").orEmpty()
        if (notificationType.isNotEmpty()) {
            NotificationRouter.routeNotification(this, notificationType, intent.getStringExtra("id").orEmpty(),
                intent.getStringExtra("product").orEmpty())
        }
        val link = intent.getStringExtra("extra_velvilix_pay_sdk_deep_link").orEmpty()
        // The destinations launchAppScreen derives from a link: the bills home, a payment code, a remittance; any
        // other names the service itself.
        val service = when (link) {
            "/bill/home" -> ShortcutsModel.ShortcutAction.PAY_BILLS
            "payment" -> ShortcutsModel.ShortcutAction.SCAN_QR
            "remmit" -> ShortcutsModel.ShortcutAction.REMITTANCE
            else -> ShortcutsModel.ShortcutAction.entries.firstOrNull { it.name.equals(link, ignoreCase = true) }
        } ?: return
        supportFragmentManager.executePendingTransactions()
        val host = supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment) ?: return
        host.childFragmentManager.executePendingTransactions()
        (host.childFragmentManager.primaryNavigationFragment as? HomeFragment)?.updateServiceType(service)
    }

    external fun loadUserInfo()

    external fun updateLoading(isLoading: Boolean)

    /** The wallet opened again (DeviceLinkFlow reuses this screen): its intent becomes the current one, followed as at the start. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        checkSession()
    }

    companion object {
        @JvmField
        var instanceCounter = 0

        // Loads the native library that backs the external methods
        init {
            System.loadLibrary("velvilix")
            // Loader.l runs only once System.loadLibrary has returned, so the native side is
            // present when it is called.
            Loader.l(-222203868)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }
}
