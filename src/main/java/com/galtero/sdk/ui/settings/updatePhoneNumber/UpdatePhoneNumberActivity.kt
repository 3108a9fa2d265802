package com.galtero.sdk.ui.settings.updatePhoneNumber

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.updatephone.UpdatePhoneNumberLambda
import app.updatephone.UpdatePhoneNumberSecondLambda
import app.updatephone.UpdatePhoneNumberThirdLambda
import com.app.velvilix.R
import com.galtero.sdk.databinding.ActivityUpdatePhoneNumberBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import updatephone.UpdatePhoneBaseActivity as BaseActivity
import velvilix.Loader
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import app.ui3.ensureReceiver

/**
 * The wallet's change of number: the new number opens a CHANGE_MOBILE_NUMBER session, the identity
 * SDK's face check confirms the user, the face session is saved, and the OTP sent to the new number
 * is verified on EnterOtpActivity; the new number is then the account's.
 */
class UpdatePhoneNumberActivity :
    BaseActivity<ActivityUpdatePhoneNumberBinding>(ActivityUpdatePhoneNumberBinding::inflate), View.OnClickListener {
    private var firstName: String = ""
    private var lastName: String = ""
    private var countryCode: String = ""
    internal var phoneNumber: String = String.ensureReceiver()
    private var phoneNumberUtil: PhoneNumberUtil? = null
    private var errorMessage: String = ""
    /** The identity SDK's session id of the change-number session. */
    internal var sessionToken: String = ""
    /** The change-number session's record, which the face session and the OTP are verified under. */
    internal var recordId: String = ""
    internal val viewModel by viewModels<UpdatePhoneNumberViewModel>()
    /**
     * Registered at construction because activity result launchers must be registered before the
     * activity starts. A passed face check (step 1) saves the face session; a verified OTP (step 2)
     * makes the new number the account's. Other results leave the screen as it is.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            if (currentStep == 1) {
                lifecycleScope.launch { viewModel.saveFaceSession(recordId, "") }
            } else if (currentStep == 2) {
                sdkPreferenceManager.setSecureString("user_phone_number", phoneNumber)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    override fun initUserInterface() {
        countryCode = viewModel.countryCode
        phoneNumberUtil = PhoneNumberUtil.createInstance(this)
        (binding as ActivityUpdatePhoneNumberBinding).btnContinue.setOnClickListener(this)
        observeViewModel()
    }

    /** Continue: a number libphonenumber holds invalid for the country is refused on its field. */
    override fun onClick(v: View?) {
        val views = binding as ActivityUpdatePhoneNumberBinding
        if (v?.id != views.btnContinue.id) return
        val input = views.etPhoneNumber.text.toString().trim()
        val valid = runCatching { phoneNumberUtil!!.isValidNumber(phoneNumberUtil!!.parse(input, countryCode)) }.getOrDefault(false)
        if (!valid) {
            errorMessage = getString(R.string.invalid_phone_number)
            views.etPhoneNumber.error = errorMessage
            return
        }
        phoneNumber = viewModel.formatPhoneNumber(input)
        lifecycleScope.launch { viewModel.changeNumber(phoneNumber) }
    }

    /** Follows the session, the face-session save (OTP) and the identity token results. */
    fun observeViewModel() {
        lifecycleScope.launch(block = UpdatePhoneNumberLambda(this, null) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch(block = UpdatePhoneNumberSecondLambda(this, null) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch(block = UpdatePhoneNumberThirdLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }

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
