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
import android.app.Activity
import android.view.View.VISIBLE
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.lifecycle.lifecycleScope
import app.auth.PinAttemptCoroutine
import app.ui2.Resource
import com.app.velvilix.R
import com.galtero.sdk.ui.navigation.HomeActivity
import kotlinx.coroutines.launch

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

    /** Shows why the PIN was refused and empties the field for the next try. */
    fun A1(msg: String?) {
        val views = binding as ActivityVerifyPinBinding
        views.tvVerifyPinError.text = msg.orEmpty()
        views.tvVerifyPinError.visibility = VISIBLE
        views.verifyPinView.text?.clear()
    }

    override fun initUserInterface() {
        (binding as ActivityVerifyPinBinding).btnVerifyPin.setOnClickListener(this)
        w1()
    }

    /** The verify button sends the PIN typed so far. */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_verify_pin) {
            enteredPin = (binding as ActivityVerifyPinBinding).verifyPinView.value
            y1()
        }
    }

    external override fun onNewIntent(intent: Intent)

    /**
     * On each resume the biometric prompt is offered when it can be used.
     */
    override fun onResume() {
        super.onResume()
        // Biometrics open the wallet only with the setting on, its stored secret and a sensor that can check;
        // otherwise the PIN field is the way in.
        biometricEnabled = sdkPreferenceManager.getBooleanPrefOrDefault("is_biometric_enabled", false) &&
            sdkPreferenceManager.getSecureString("cipher_iv_text").isNotEmpty() &&
            BiometricManager.from(this).canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
        if (biometricEnabled) {
            x1()
        }
    }

    /** The screen leaves (a right PIN finishes it): nothing of its own to stop. */
    override fun onStop() {
        super.onStop()
    }

    /** Follows the PIN checks: a right PIN opens the way on, a refusal (a wrong PIN, the attempts used up) shows the server's word. */
    fun w1() {
        lifecycleScope.launch {
            viewModel.resultEvents.collect { result ->
                when (result) {
                    is Resource.SuccessResource -> z1()
                    is Resource.ErrorResource -> A1(result.message)
                    else -> {}
                }
            }
        }
    }

    external fun x1()

    /** Sends the entered PIN to be checked (PinAttemptUseCase). */
    fun y1() {
        lifecycleScope.launch { PinAttemptCoroutine(viewModel, enteredPin).run() }
    }

    /**
     * The PIN was right: a screen that asked for the check (a launcher) hears RESULT_OK, otherwise the wallet
     * opens on its home, handed the link or notification the wallet was opened with (launchAppScreen's extras).
     */
    fun z1() {
        if (callingActivity != null) {
            setResult(Activity.RESULT_OK)
        } else {
            startActivity(Intent(this, HomeActivity::class.java).putExtras(intent))
        }
        finish()
    }
}
