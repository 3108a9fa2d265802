/*
 * Runs the registration step where the user picks a country, types a phone number and confirms it,
 * after which PhoneNumberPresenter validates the number and requests an OTP, with or without a
 * captcha token. The fragment implements PhoneNumberVerificationView, so the presenter calls back
 * into it to toggle the continue button and progress bar, show alerts, pass on captcha results and
 * move to the OTP screen. Country data and the entered number live in the activity-scoped
 * PhoneNumberViewModel, and the keysFetched flag lives in MucLoginPresenter, so both outlast this
 * screen. initUserInterface must finish its setup before the confirmation dialog runs, because
 * that dialog needs phoneNumberUtil. Each onStart also checks the READ_CONTACTS permission through
 * Dexter.
 */
package com.app.velvilix.ui.registration.fragments.phone

import android.Manifest
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.call.GradleUtil
import app.call.SecureSettings
import app.call.bridge.DialogManager
import app.call.bridge.ChatUtils2.formatPhoneNumber
import app.call.bridge.ChatUtils2.loadCountryFlagInto
import app.captcha.CaptchaResult
import app.captcha.CaptchaServiceType
import app.captcha.getVerificationCaptchaServiceType
import app.country.CountryItem
import app.keyboard.showKeyboard
import ui.bindClick as clicks
import app.media5.hasDestination
import app.muc.MucLoginPresenter
import app.safety.CaptchaScriptConstants
import app.safety.SafetyServiceFailureType
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.databinding.FragmentPhoneNumberVerificationBinding
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationPresenter.CaptchaRequestType
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import phoneverification.ContactsPermissionListener
import phoneverification.DispatchLambda
import phoneverification.FragmentActionLambda
import phoneverification.HelpClickListener
import phoneverification.OpenCountrySelectClickListener
import phoneverification.OpenCountrySelectListener
import phoneverification.PhoneNumberKeyListener
import phoneverification.PhoneNumberStateObserver
import phoneverification.PhoneNumberTextWatcher
import phoneverification.PhoneNumberVerificationView
import phoneverification.PhoneNumberViewModel
import phoneverification.PopBackStackListener
import phoneverification.ResetPhoneVerificationListener

/**
 * Hilt entry point whose generated base receives the binding inflater and exposes it as
 * viewDataBinding; every UI change below goes through that binding.
 */
@AndroidEntryPoint
@Instrumented
class PhoneNumberVerificationFragment :
    Hilt_PhoneNumberVerificationFragment<FragmentPhoneNumberVerificationBinding>(
        FragmentPhoneNumberVerificationBinding::inflate,
    ),
    PhoneNumberVerificationView {
    /**
     * Activity-scoped, so phoneData and phoneNumber written here are still there after navigating
     * to the OTP screen in the same activity.
     */
    val registrationViewModel: PhoneNumberViewModel by activityViewModels()

    // session viewModel is used to check the otp enquiry flag is set or not
    private val sessionViewModel: MucLoginPresenter by activityViewModels()

    /**
     * Assigned only in initUserInterface after the OTP redirect check; if that method returns
     * early, reading this property throws UninitializedPropertyAccessException.
     */
    lateinit var phoneNumberUtil: PhoneNumberUtil

    // Returns the view model instance
    val phoneViewModel: PhoneNumberPresenter by viewModels()

    /**
     * Supplies the otp_requested, call_otp_exhaust and sms_otp_exhaust flags that decide whether
     * initUserInterface redirects straight to OTP verification.
     */
    @Inject
    lateinit var preferenceManager: SecureSettings

    @Inject
    lateinit var gradleUtil: GradleUtil

    /** True while the contacts permission dialog is on screen, so no second request starts. */
    var requestingContactPermissionDialogAlreadyVisible = false

    /**
     * Applies a chosen country to the form: it fills in the name and dialing code, clears the
     * hint, loads the flag, then focuses the input and opens the keyboard so typing can start at
     * once.
     */
    override fun navigateToOtp(selectedCountry: CountryItem) {
        with(viewDataBinding) {
            countryName.text = selectedCountry.name
            countryCode.text = selectedCountry.phoneCode
            // Remove Hint message After Selecting A Country
            phoneInput.hint = " "
            // The flag code is read from registrationViewModel.phoneData rather than from the
            // selectedCountry argument; when phoneData has no value, an empty code is passed.
            loadCountryFlagInto(
                countryFlag,
                registrationViewModel.phoneData.value?.nameCode ?: "",
                countryFlag.context,
            )
            phoneInput.requestFocus()
            phoneInput.showKeyboard()
        }
    }

    /**
     * Coroutine plus mainDispatcher lets the presenter call this from any thread. Only the enabled
     * case restyles the button; passing false changes isEnabled and nothing else.
     */
    override fun setContinueEnabled(enabled: Boolean) {
        lifecycleScope.launch {
            withContext(mainDispatcher) {
                viewDataBinding.continueButton.apply {
                    isEnabled = enabled
                    if (enabled) {
                        setBackgroundDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_active),
                        )
                        setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.colorBackground),
                        )
                    }
                }
            }
        }
    }

    override fun showCaptcha(
        validateWithCaptchaRequest: CaptchaRequestType,
        userEnteredPhoneNumber: String,
        result: CaptchaResult,
    ) {
        // The non-null assertion runs before the request type is checked, so a result without a
        // token throws NullPointerException for every request type.
        val token = result.token!!
        // Only GENERATE_OTP is acted on, by sending the OTP together with the captcha token; other
        // request types are ignored.
        when (validateWithCaptchaRequest) {
            CaptchaRequestType.GENERATE_OTP -> {
                phoneViewModel.sendOtp(userEnteredPhoneNumber, token)
            }

            else -> {
                // handle upcoming cases if required
            }
        }
    }

    /**
     * Stores the full number, clears keysFetched and opens the OTP screen when hasDestination
     * reports the OTP destination. Clearing keysFetched means a later initUserInterface with
     * otp_requested set will redirect to OTP again.
     */
    override fun showError(phoneNumberWithCountryCode: String) {
        // Sets the full phone number (with country code) into the ViewModel
        registrationViewModel.phoneNumber = phoneNumberWithCountryCode
        // Resets the flag to its default value
        sessionViewModel.keysFetched = false
        if (
            hasDestination(
                R.id.otpVerificationFragment,
            )
        ) {
            showStep(
                this@PhoneNumberVerificationFragment,
                R.id.otpVerificationFragment_to_phoneNumberVerificationFragment,
            )
        }
    }

    /**
     * Handles a failed captcha. A retryable HMS reCAPTCHA failure only hides the progress bar and
     * sends nothing. Any other failure on a GENERATE_OTP request still sends the OTP, with
     * String.ignoreStringCompanion() in place of a token.
     */
    override fun showCaptchaError(
        validateWithCaptchaRequest: CaptchaRequestType,
        userEnteredPhoneNumber: String,
        exception: Exception,
        safetyServiceFailureType: SafetyServiceFailureType,
    ) {
        val captchaServiceType = requireContext().getVerificationCaptchaServiceType()
        if (captchaServiceType == CaptchaServiceType.HMS &&
            safetyServiceFailureType == SafetyServiceFailureType.RECAPTCHA
        ) {
            // Only whether a match exists matters. When exception.message is null, the safe call
            // gives null, which is not equal to true, so nothing matches and the code falls
            // through to sendOtp.
            val isExceptionContainsRetryableError =
                CaptchaScriptConstants.retryableErrorCodes.firstOrNull {
                    exception.message?.contains(it) == true
                }
            // Hides the progress for known retryable errors
            if (isExceptionContainsRetryableError != null) {
                setProgressVisibility(View.GONE)
                return
            }
        }
        when (validateWithCaptchaRequest) {
            CaptchaRequestType.GENERATE_OTP -> {
                phoneViewModel.sendOtp(userEnteredPhoneNumber, String.ignoreStringCompanion())
            }

            else -> {
                // handle upcoming cases if required
            }
        }
    }

    /**
     * The order matters. Click listeners and the soft-input mode are always set. The OTP redirect
     * check comes next, and only when it does not navigate away are the presenter link,
     * phoneNumberUtil, the two phoneData observers, the text watcher and the key listener set up.
     * setContinueEnabled(false) runs between the observers, so the button starts disabled.
     */
    override fun initUserInterface(view: View) {
        with(viewDataBinding) {
            // Opens the country picker when clicked
            countrySelector.clicks(OpenCountrySelectListener(this@PhoneNumberVerificationFragment))
            // Opens the country picker when clicked
            countryCode.clicks(
                OpenCountrySelectClickListener(this@PhoneNumberVerificationFragment),
            )
            // Sets up help button with click listener
            helpButton.setOnClickListener(HelpClickListener(this@PhoneNumberVerificationFragment))
            // Sets up continue button to trigger phone number confirmation
            continueButton.clicks(
                ResetPhoneVerificationListener(this@PhoneNumberVerificationFragment),
            )
            // Opens contacts permission settings
            permissionText.clicks(ContactsPermissionListener(this@PhoneNumberVerificationFragment))
            // Sets up back button to pop back to previous screen
            backButton.clicks(PopBackStackListener(this@PhoneNumberVerificationFragment))
        }
        // setting soft input mode as resize to resize the layout when keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Setting soft input mode as SOFT_INPUT_STATE_VISIBLE to show the keyboard when opening this screen.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE,
        )
        // If an OTP was requested earlier, go back to OTP verification while call or SMS OTP attempts remain
        if (preferenceManager.isFlagSet("otp_requested") &&
            !sessionViewModel.keysFetched
        ) {
            // The two checks lead to the same navigation, so the redirect happens unless both
            // call_otp_exhaust and sms_otp_exhaust are set. For example, call exhausted with SMS
            // remaining fails the first check and navigates on the second; with both exhausted,
            // normal setup continues.
            if (!preferenceManager.isFlagSet(
                    "call_otp_exhaust",
                )
            ) {
                showStep(
                    this@PhoneNumberVerificationFragment,
                    R.id.otpVerificationFragment_to_phoneNumberVerificationFragment,
                )
                // Returning here skips setNavigator and every later step, so this instance never
                // validates numbers or observes phoneData.
                return
            }
            if (!preferenceManager.isFlagSet(
                    "sms_otp_exhaust",
                )
            ) {
                showStep(
                    this@PhoneNumberVerificationFragment,
                    R.id.otpVerificationFragment_to_phoneNumberVerificationFragment,
                )
                return
            }
        }
        // Registers this fragment as the view that the presenter reports back to; this is reached
        // only when no OTP redirect happened.
        phoneViewModel.setNavigator(this@PhoneNumberVerificationFragment)
        // Initializes the phone number utility for validation and formatting
        phoneNumberUtil = PhoneNumberUtil.createInstance(context)
        /** Observes changes in selected country **/
        registrationViewModel.phoneData.observe(
            viewLifecycleOwner,
            Observer { FragmentActionLambda(this@PhoneNumberVerificationFragment, 0).invoke(it) },
        )
        /** Disables continue button by default **/
        setContinueEnabled(false)
        /** Listens to phone number text changes **/
        viewDataBinding.phoneInput.addTextChangedListener(
            PhoneNumberTextWatcher(
                this@PhoneNumberVerificationFragment,
            ),
        )
        /** Observes selected country **/
        registrationViewModel.phoneData.observe(
            viewLifecycleOwner,
            Observer { DispatchLambda(this@PhoneNumberVerificationFragment, 0).invoke(it) },
        )
        /** Handles key events on the phone input **/
        viewDataBinding.phoneInput.setOnKeyListener(PhoneNumberKeyListener(this@PhoneNumberVerificationFragment))
    }

    /**
     * Listener for the contacts permission request.
     */
    val permissionListener: PermissionListener =
        object : PermissionListener {
            // Starts the contact observer on the running connection service, if its static
            // reference is set, and hides the permission prompt.
            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                XmppConnectionService.xmppConnectionServiceRef?.startContactObserver()
                viewDataBinding.permissionText.visibility = View.GONE
                viewDataBinding.permissionLayout.visibility = View.GONE
            }

            // The prompt stays visible on denial. For a permanent denial, phoneViewModel.isLoading
            // acts as a seen-before marker: the first permanent denial only sets it to true, and a
            // later one shows the settings dialog. For example, the first onStart sets the marker
            // and the next onStart shows the dialog.
            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                viewDataBinding.permissionText.visibility = View.VISIBLE
                viewDataBinding.permissionLayout.visibility = View.VISIBLE
                if (response != null && response.isPermanentlyDenied) {
                    if (!phoneViewModel.isLoading) {
                        phoneViewModel.isLoading = true
                    } else {
                        showPermissionSettingsDialog()
                    }
                }
            }

            // Continues the request right away, so the system dialog appears with the prompt as
            // the only rationale shown.
            override fun onPermissionRationaleShouldBeShown(
                p0: PermissionRequest?,
                p1: PermissionToken?,
            ) {
                viewDataBinding.permissionText.visibility = View.VISIBLE
                viewDataBinding.permissionLayout.visibility = View.VISIBLE
                p1?.continuePermissionRequest()
            }
        }

    /**
     * Runs on every start, so returning from system settings re-checks READ_CONTACTS and updates
     * the prompt; the check is skipped while the visibility flag is true.
     */
    override fun onStart() {
        super.onStart()

        if (!requestingContactPermissionDialogAlreadyVisible) {
            Dexter.withContext(requireContext())
                .withPermission(
                    Manifest.permission.READ_CONTACTS,
                ).withListener(permissionListener)
                .check()
        }
    }

    /**
     * Forwards to the inherited displayAlert.
     */
    override fun prepareAlert(
        iconRes: Int,
        titleRes: Int,
        message: String,
    ) {
        displayAlert(iconRes, titleRes, message)
    }

    /**
     * Displays a dialog to confirm the phone number entered by the user.
     */
    fun showPhoneConfirmationDialog() {
        // Gets raw phone number from input
        val rawPhoneNumber = viewDataBinding.phoneInput.text.toString().trim()
        // Removes all non-numeric characters to get pure number
        val cleanedPhoneNumber = rawPhoneNumber.replace(Regex("[^0-9]"), String.ignoreStringCompanion())
        // Strips leading zeros if present
        val phoneNumberWithoutZeros = phoneViewModel.stripLeadingZeros(cleanedPhoneNumber)
        // Formats phone number for display
        val formattedPhoneNumber =
            formatPhoneNumber(
                phoneNumberWithoutZeros,
                updatedPhoneUtil = phoneNumberUtil,
            )
        // The dialog shows the number after stripLeadingZeros and formatting, but the Yes handler
        // validates cleanedPhoneNumber, the digits-only input before stripping. For example,
        // typing "012-345" gives cleanedPhoneNumber "012345", which is validated, while the
        // message shows the formatted result of stripLeadingZeros("012345").
        dialogManager.showDialog(
            context = requireContext(),
            dialogTitle = getString(R.string.confirm_phone_number),
            dialogMessage = formattedPhoneNumber,
            positiveButtonText = getString(R.string.yes),
            negativeButtonText = getString(R.string.cancel_button),
            neutralButtonText = getString(R.string.edit_button),
            0,
            0,
            anchorView = viewDataBinding.dialogAnchor,
            dialogButtonListener =
                object : DialogManager.DialogButtonListener {
                    // Dismissing the dialog always enables the continue button again, so the user
                    // can reopen the confirmation.
                    override fun onDialogDismissed() {
                        setContinueEnabled(true)
                    }

                    // Runs validation with the util created in initUserInterface and passes the
                    // result to PhoneNumberStateObserver.
                    override fun onPositiveButtonClicked() {
                        phoneViewModel.validatePhoneNumber(
                            cleanedPhoneNumber,
                            phoneNumberUtil,
                            PhoneNumberStateObserver(this@PhoneNumberVerificationFragment),
                        )
                    }

                    override fun onNegativeButtonClicked() {
                    }

                    override fun onNeutralButtonClicked() {
                    }
                },
        )
    }

    /**
     * lifecycleScope runs on the main dispatcher, so the presenter may call this from a background
     * thread; the update is dropped if the fragment's lifecycle is already destroyed.
     */
    override fun setProgressVisibility(visibility: Int) {
        lifecycleScope.launch {
            viewDataBinding.progressBar.visibility = visibility
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Navigates on the view lifecycle scope with mainDispatcher, so the navigation is
         * cancelled if the view is destroyed before it runs. viewLifecycleOwner throws
         * IllegalStateException when no view exists. Both callers in this file pass the same
         * action id.
         */
        fun showStep(
            fragment: PhoneNumberVerificationFragment,
            step: Int,
        ) {
            fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.mainDispatcher) {
                fragment.findNavController().navigate(step)
            }
        }
    }
}
