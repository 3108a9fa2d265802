package com.galtero.sdk.ui.navigation

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.binding2.ActivityHomeBinding
import app.home.HomeActivitySupplier
import app.home.HomeBaseActivity
import app.home.HomeViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader

/**
 * Every override here is external, so the companion's static init must load the native library
 * before the first method call on an instance.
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

    external override fun initUserInterface()

    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onSupportNavigateUp(): Boolean

    external fun setupObservers()

    external fun checkSession()

    external fun loadUserInfo()

    external fun updateLoading(isLoading: Boolean)

    external override fun onNewIntent(intent: Intent)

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

    external override fun onSaveInstanceState(outState: Bundle)

    external override fun onRestoreInstanceState(savedInstanceState: Bundle)

    external override fun onResume()
}
