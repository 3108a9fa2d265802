package com.galtero.sdk.independent

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.galtero.sdk.databinding.ActivityCpIndependentBinding
import velvilix.Loader
import host.BillOptionAction
import androidx.navigation.NavController as BackStackNavController
import app.call.SecureSettings as ContactValuesUpdater

class CPIndependentActivity : BillOptionAction(ActivityCpIndependentBinding::inflate) {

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

    external override fun initUserInterface()

    /** Shows [title] in the action bar; the screens of this activity call it as they open. */
    fun setToolbarTitle(title: String?) {
        supportActionBar?.title = title
    }


    /**
     * Runs on every new intent delivered to the running activity as well as on launch.
     */
    external override fun onNewIntent(intent: Intent)


    external fun x1(intent: Intent, isNewIntent: Boolean)

}
