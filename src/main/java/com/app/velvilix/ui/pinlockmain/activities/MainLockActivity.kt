package com.app.velvilix.ui.pinlockmain.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.applock.AppLockBaseActivity
import com.app.velvilix.util.dialog.HideChatDialogManager as AppLockDialog
import app.applock.lock.AppLockListener
import app.applock.lock.AppLockViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.ActivityMainLockBinding
import javax.inject.Inject
import app.pin.PinVerificationListener
import androidx.navigation.NavController as BackStackNavController
import services.PinManager
import android.app.Activity
import app.applock.settings.AppLockUtils
import com.app.velvilix.VelvilixApp

/**
 * Lock screen whose behaviour lives in native methods; the library must be loaded before any of
 * them is called.
 */
@AndroidEntryPoint
@Instrumented
class MainLockActivity : AppLockBaseActivity(ActivityMainLockBinding::inflate), AppLockListener {
    private val viewModel: AppLockViewModel by viewModels()
    @Inject
    lateinit var backStackNavController: BackStackNavController

    @Inject
    lateinit var pinManager: PinManager

    companion object {
        @JvmField
        var instanceCount: Int = 0

        /**
         * Runs once when the class is first used, loading the native library and then calling
         * Loader.l with a fixed value, in that order.
         */
        init {
            System.loadLibrary("velvilix")
            Loader.l(1860910369)
        }
    }
    /**
     * Back does not get past the lock: the app's task goes to the background with the lock screen on top. A
     * settings screen that asked to switch the lock off ("is_disabling_pin") hears RESULT_CANCELED instead.
     */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("is_disabling_pin", false)) {
            setResult(Activity.RESULT_CANCELED)
            VelvilixApp.instance.isLocked = false
            finish()
        } else {
            moveTaskToBack(true)
        }
    }

    override external fun prepareAlert(type: Int, id: Int, message: String)

    /** The PIN pad (MainPinLockFragment) is the layout's own fragment; the screen only counts itself. */
    override fun initUserInterface() {
        instanceCount++
    }

    override external fun setProgressVisibility(progress: Int)

    override external fun E0()

    external fun k1(intent: Intent)

    /** Shows [toolbarTitle] as the screen's title (the PIN screens it hosts set it). */
    fun setToolbarTitle(toolbarTitle: String) {
        title = toolbarTitle
    }

    external fun l1(pinCode: Boolean)

    external fun m1(ac: String)

    /** Title of the lock screen, set by the PIN pad fragment it hosts. */
    fun setTitleText(text: String) {
        title = text
    }

    /** While the lock screen is up the app counts as locked, so it is not started over itself. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VelvilixApp.instance.isLocked = true
    }

    /**
     * The PIN pad's word that the PIN (or fingerprint) was right: the unlock is stamped, so the lock
     * stays away for its grace time, and the screen closes; a settings screen that asked to switch
     * the lock off ("is_disabling_pin") hears RESULT_OK.
     */
    override fun onSettingsChanged() {
        AppLockUtils.lastUnlockTime = System.currentTimeMillis()
        VelvilixApp.instance.isLocked = false
        if (intent.getBooleanExtra("is_disabling_pin", false)) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override external fun onNewIntent(intent: Intent)


    /**
     * Receives PIN creation, verification and dismiss events for the given dialog and activity.
     */
    class PinLockListener(
        val dialog: AppLockDialog,
        val activity: MainLockActivity,
    ) : PinVerificationListener {

        // Calls Loader.l once when this nested class is first used.
        companion object {
            init {
                Loader.l(-1510071441)
            }
        }

        override external fun onDismiss(dismiss: Boolean)
        override external fun pinCreatedSuccessfully()

        override external fun pinVerifiedSuccessfully()
    }
}
