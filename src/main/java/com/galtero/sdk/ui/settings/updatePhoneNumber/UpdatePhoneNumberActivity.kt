package com.galtero.sdk.ui.settings.updatePhoneNumber

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.lean.bank.ActivityBase as BaseActivity
import com.galtero.sdk.databinding.ActivityUpdatePhoneNumberBinding
import velvilix.Loader
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import app.ui3.ensureReceiver

/**
 * Screen logic lives in native code; the Kotlin side only holds state fields and the result
 * launcher.
 */
class UpdatePhoneNumberActivity :
    BaseActivity(ActivityUpdatePhoneNumberBinding::inflate), View.OnClickListener {
    private var firstName: String = ""
    private var lastName: String = ""
    private var countryCode: String = ""
    private var phoneNumber: String = String.ensureReceiver()
    private var phoneNumberUtil: PhoneNumberUtil? = null
    private var errorMessage: String = ""
    private var sessionToken: String = ""
    internal val viewModel by viewModels<UpdatePhoneNumberViewModel>()
    /**
     * Registered at construction because activity result launchers must be registered before the
     * activity starts. The callback ignores every result.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    // Implemented in the native "velvilix" library
    external override fun initUserInterface()

    external override fun onClick(v: View?)

    external fun observeViewModel()

    companion object {
        // @JvmField makes this a plain static field on the activity class, so native code can read
        // or write it without a getter.
        @JvmField
        var currentStep: Int = 0

        init {
            // Runs during class initialisation, before any external method on this class can be
            // called, so the native symbols are always bound first.
            System.loadLibrary("velvilix")
            Loader.l(-1803179077)
        }

        // @JvmStatic makes this a true static native method rather than one on the companion
        // instance.
        @JvmStatic
        external fun applyPhoneNumber(
            activityInstance: UpdatePhoneNumberActivity,
            number: String,
            code: String,
        )
    }
}
