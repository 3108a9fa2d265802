package com.galtero.sdk.ui.authentication

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import auth.AuthBaseActivity
import app.auth.PinAttemptUseCase
import app.biometric.BiometricHelper
import com.galtero.sdk.databinding.ActivityVerifyPinBinding
import velvilix.Loader
import app.ui3.ensureReceiver
import app.bootstrap.AppContext

class VerifyPinActivity :
    AuthBaseActivity(ActivityVerifyPinBinding::inflate), View.OnClickListener {

    lateinit var pinStore: AppContext
    lateinit var biometricManager: BiometricHelper

    private val viewModel: PinAttemptUseCase by viewModels()

    /**
     * Runs at construction, before any native method is called.
     */
    init {
        String.ensureReceiver()
    }

    /**
     * Exposed as plain fields so native code can read and write them; the PIN starts empty and
     * biometrics start off.
     */
    @JvmField
    var enteredPin = ""
    @JvmField
    var biometricEnabled = false

    companion object {
        init {
            System.loadLibrary("velvilix")
            Loader.l(-41963597)
        }
    }

    external fun A1(msg: String?)

    external override fun initUserInterface()

    external override fun onClick(v: View?)

    external override fun onNewIntent(intent: Intent)

    /**
     * Resume and stop are native, so any prompt or state handling around visibility happens there.
     */
    override external fun onResume()

    override external fun onStop()

    external fun w1()

    external fun x1()

    external fun y1()

    external fun z1() }
