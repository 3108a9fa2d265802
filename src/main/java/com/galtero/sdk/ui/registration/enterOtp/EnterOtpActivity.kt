package com.galtero.sdk.ui.registration.enterOtp

import android.view.View
import androidx.activity.viewModels
import app.binding2.OtpBinding
import app.otp.OtpBaseActivity
import app.otp.PinOtpViewModel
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
     */
    final external override fun initUserInterface()

    external override fun onClick(v: View)

    external fun validateAndAlter()

}
