package com.galtero.sdk.ui.registration.enterOtp

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.OtpBinding
import app.otp.OtpBaseActivity
import app.otp.OtpFlowTaskC
import app.otp.OtpFlowTaskG
import app.otp.PinOtpViewModel
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui3.ensureReceiver
import velvilix.Loader

open class EnterOtpActivity : OtpBaseActivity<OtpBinding>(OtpBinding::inflate), View.OnClickListener {

    val viewModel: PinOtpViewModel by viewModels()

    /**
     * This instance init block runs on every construction, before the property initialisers that
     * follow it.
     */
    init {
        String.ensureReceiver()
    }

    /**
     * All the text fields begin as empty strings and never as null, so any code reading them gets
     * no null value.
     */
    var phoneNumber = ""
    var countryCode = ""
    var otpInput: String = ""
    var verificationToken = ""
    var smsMessage = ""
    var isResending = false

    companion object {
        @JvmField
        var instanceCounter = 0

        // Loads the native library that backs the external methods
        init {
            System.loadLibrary("velvilix")
            Loader.l(1795277063)
        }
    }

    /**
     * The final modifier stops subclasses of this open class from overriding initUserInterface.
     * Shows the number the code went to (the caller's new number, else the account's) and keeps the
     * caller's record to verify under; OtpFlowTaskC follows the verification results while the screen lives.
     */
    final override fun initUserInterface() {
        val views = binding as OtpBinding
        phoneNumber = intent.getStringExtra("phoneNumber") ?: sdkPreferenceManager.getSecureString("user_phone_number")
        verificationToken = intent.getStringExtra("verificationToken").orEmpty()
        views.tvPhoneNumber.text = phoneNumber
        views.btnVerify.setOnClickListener(this)
        lifecycleScope.launch(block = OtpFlowTaskC(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnVerify) validateAndAlter()
    }

    /**
     * An empty code is refused on its field; a code is sent for verification (OtpFlowTaskG).
     */
    fun validateAndAlter() {
        val views = binding as OtpBinding
        otpInput = views.etOtp.text.toString().trim()
        if (otpInput.isEmpty()) {
            views.etOtp.error = getString(R.string.incorrect_otp)
            return
        }
        lifecycleScope.launch(block = OtpFlowTaskG(this, null) as suspend CoroutineScope.() -> Unit)
    }

}
