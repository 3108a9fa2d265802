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

    /** HomeBaseActivity's onCreate inflates the layout and runs initUserInterface. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSupportNavigateUp(): Boolean =
        findNavController(R.id.home_nav_host_fragment).navigateUp() || super.onSupportNavigateUp()

    external fun setupObservers()

    external fun checkSession()

    external fun loadUserInfo()

    external fun updateLoading(isLoading: Boolean)

    /** The wallet opened again (DeviceLinkFlow reuses this screen): its intent becomes the current one. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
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
