package com.galtero.sdk.independent

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.galtero.sdk.R
import com.galtero.sdk.databinding.ActivityCpIndependentBinding
import velvilix.Loader
import host.Hilt_CPIndependentActivity
import androidx.navigation.NavController as BackStackNavController
import app.call.SecureSettings as ContactValuesUpdater

class CPIndependentActivity : Hilt_CPIndependentActivity(ActivityCpIndependentBinding::inflate) {

    lateinit var navHost: NavHostFragment

    lateinit var sessionStore: ContactValuesUpdater

    lateinit var settingsStore: BackStackNavController

    companion object {

        init {
            // The class bodies are native, so the library must be loaded in this static
            // initializer before any external method on this class can be called.
            System.loadLibrary("velvilix")
            Loader.l(-1547287613)
        }

        @JvmStatic
        external fun w1(activity: CPIndependentActivity, screenName: String)

    }

    /** The layout's nav host shows the remittance screens, starting where the intent names (x1). */
    override fun initUserInterface() {
        navHost = supportFragmentManager.findFragmentById(R.id.cp_independent_nav_host) as NavHostFragment
        settingsStore = navHost.navController
        x1(intent, false)
    }

    /** Shows [title] in the action bar; the screens of this activity call it as they open. */
    fun setToolbarTitle(title: String?) {
        supportActionBar?.title = title
    }


    /**
     * Runs on every new intent delivered to the running activity as well as on launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        x1(intent, true)
    }


    /**
     * Shows the screen the intent names under "default_nav_host_key" (a destination of the remittance
     * graph), the intent's extras its arguments: at launch as the graph's start, on a new intent (the
     * activity reused, single top) over the screen shown.
     */
    fun x1(intent: Intent, isNewIntent: Boolean) {
        val destination = intent.getIntExtra("default_nav_host_key", 0)
        if (isNewIntent) {
            if (destination != 0) settingsStore.navigate(destination, intent.extras)
            return
        }
        val graph = settingsStore.navInflater.inflate(R.xml.remittance_navigation)
        if (destination != 0) graph.setStartDestination(destination)
        settingsStore.setGraph(graph, intent.extras)
    }

}
