/*
 * Screen where the user enters the OTP sent to their phone, for registration, data migration or a
 * number change, as chosen by verificationMode. It starts SMS reading, restores any running resend
 * countdown from stored timestamps, and passes clicks and the completed code to
 * OtpVerificationViewModel. The view model calls back through the OtpVerificationContract methods
 * here. Most of those callbacks defer their UI work until the lifecycle is resumed or started,
 * then recolour the code field, show alerts or navigate on. After the code is accepted,
 * onOldDeviceId decides whether the same user returns or local data is wiped before the backup
 * screen opens.
 */
package com.app.velvilix.ui.registration.fragments.otpverification

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.backup.ConnectionEvents
import app.captcha.CaptchaResult
import app.captcha.CaptchaServiceType
import app.captcha.getVerificationCaptchaServiceType
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseActivity
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.conversation.main.parser.MessageParser
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationPresenter.CaptchaRequestType
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.support.sms.ReadSmsManager
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentOtpVerificationBinding
import app.util4.hideView
import app.util4.showView
import app.util4.simpleTagName
import javax.inject.Inject
import app.keyboard.hideKeyboard
import kotlinx.coroutines.launch
import app.util5.LocaleUtils
import app.muc.MucLoginPresenter
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.call.bridge.SocketManager
import app.ui2.DebouncedClickListener
import app.media5.hasDestination
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.changenumber2.OtpType
import com.mukeshsolanki.OtpCompletionListener
import phoneverification.PhoneNumberViewModel
import app.safety.SafetyServiceFailureType
import app.safety.CaptchaScriptConstants
import app.logout.LogoutManager
import app.transfer.AppTransferMetaData
import app.call.GradleUtil
import app.log.Logger2 as Logger
import app.call.SecureSettings
import app.registration.verification.AppTransferDataReader
import app.registration.verification.BackPressCallback
import app.registration.verification.OtpSmsCallback
import app.registration.verification.OtpVerificationContract
import app.registration.verification.VerificationMode
import java.util.Locale

/**
 * One object serves as listener for the code field (TextWatcher, OtpCompletionListener) and for
 * the buttons (OnClickListener). EventBus delivery depends on the register in onCreate and the
 * unregister in onDestroy.
 */
@AndroidEntryPoint
class OtpVerificationFragment : Hilt_OtpVerificationFragment<FragmentOtpVerificationBinding>(FragmentOtpVerificationBinding::inflate),
    OtpVerificationContract,
    TextWatcher, OtpCompletionListener, View.OnClickListener {

    private val otpVerificationViewModel: OtpVerificationViewModel by viewModels()
    /**
     * Activity-scoped, so this state is shared with other fragments of the same activity,
     * including the phone number entered earlier.
     */
    val mucLoginPresenter: MucLoginPresenter by activityViewModels()
    private val phoneNumberViewModel: PhoneNumberViewModel by activityViewModels()

    @Inject
    lateinit var preferenceManager: SecureSettings
    @Inject
    lateinit var gradleUtil: GradleUtil
    @Inject
    lateinit var socketManager: SocketManager
    @Inject
    lateinit var sessionExpiryUtil: LogoutManager
    @Inject
    lateinit var messageParser: MessageParser

    /**
     * Read from the arguments in onCreate and may stay null, in which case onDataMigrationDone
     * passes a null platform.
     */
    var appTransferMetaData: AppTransferMetaData? = null

    /**
     * Starts as REGISTRATION and is replaced in onCreate, from the arguments or the stored
     * data-migration flag, before any view code reads it.
     */
    var verificationMode: VerificationMode = VerificationMode.REGISTRATION

    /**
     * Runs each time the view is created. It sets the toolbar title, SMS reading, header images,
     * back handling, the resend countdown, SMS observation, listeners and which optional views
     * show.
     */
    override fun initUserInterface(view: View) {
        // A title is applied only when the argument is present, and the host must then be a
        // BaseSettingsActivity for the cast to succeed.
        arguments?.getString("title")?.let {
            (activity as BaseSettingsActivity).setToolbarTitle(it)
        }
        // SMS reading is started through the Huawei API when Google Play services are missing or
        // invalid on the device, else through Google's SMS retriever (SMSBroadCastReceiver gets the SMS).
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(VelvilixApp.getInstance()) == ConnectionResult.SERVICE_INVALID ||
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(VelvilixApp.getInstance()) == ConnectionResult.SERVICE_MISSING
        ) {
            ReadSmsManager.start(requireActivity())
        } else {
            SmsRetriever.getClient(requireActivity()).startSmsRetriever()
        }
        viewDataBinding.threeImages.imageOne.setImageResource(R.drawable.ic_email)
        viewDataBinding.threeImages.imageTwo.setImageResource(R.drawable.ic_email_dots)
        viewDataBinding.threeImages.imageThree.setImageResource(R.drawable.ic_email_dots)
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(this)
        )
        // Resend starts enabled. startCountdown below disables it again if an earlier request is
        // still cooling down.
        viewDataBinding.resendButton.isEnabled = true
        viewDataBinding.resendButton.alpha = 1f
        viewDataBinding.timerText.text = ""
        // Takes the time elapsed since the last OTP request. For example, a request 20,000 ms ago
        // with a 60,000 ms interval leaves 40,000 ms and starts the countdown, while a
        // non-positive remainder instead sets the voice button from the stored flag.
        val elapsedSinceOtp = System.currentTimeMillis() - preferenceManager.getLong("otp_timestamp")
        val remainingTime = preferenceManager.getLong("otp_exhaust_time_interval") - elapsedSinceOtp
        if (remainingTime > 0L) {
            startCountdown(remainingTime)
        } else {
            viewDataBinding.voiceOtpButton.isEnabled =
                preferenceManager.getBoolean("voice_otp_enable")
        }
        // A second check uses first_otp_exhaust_time_interval, which is stored in seconds (hence *
        // 1000). For example, a 30 s interval with 12,000 ms elapsed gives 18,000 ms. Both
        // startCountdown calls run in order once resumed, and the later one cancels the timer of
        // the earlier one.
        if ((System.currentTimeMillis() - preferenceManager.getLong("otp_timestamp")) <= preferenceManager.getLong(
                "first_otp_exhaust_time_interval"
            ) * 1000
        ) {
            val elapsed = System.currentTimeMillis() - preferenceManager.getLong("otp_timestamp")
            startCountdown(
                preferenceManager.getLong("first_otp_exhaust_time_interval") * 1000 - elapsed
            )
        }
        // Observed with the view as owner, so an OTP read from an incoming SMS fills the field
        // until the view is destroyed.
        val otpSmsCallback = OtpSmsCallback(this, 0)
        // When otpMessage is null, no SMS observation takes place for this view.
        SMSBroadCastReceiver.otpMessage?.observe(viewLifecycleOwner) { otp -> otpSmsCallback(otp) }
        viewDataBinding.apply {
            if (LocaleUtils.isRtl(requireContext())) {
                phoneNumber.gravity = Gravity.END
            }
            phoneNumber.text = (phoneNumberViewModel.phoneNumber)
            otpView.setOtpCompletionListener(this@OtpVerificationFragment)
            otpView.addTextChangedListener(this@OtpVerificationFragment)
            voiceOtpButton.setOnClickListener(this@OtpVerificationFragment)
            emailUs.setOnClickListener(DebouncedClickListener(this@OtpVerificationFragment))
            resendButton.setOnClickListener(this@OtpVerificationFragment)
            divider.setOnClickListener(this@OtpVerificationFragment)
            // Only registration and data migration show the divider and make the data view
            // clickable. Change number hides the data view.
            if (verificationMode == VerificationMode.REGISTRATION || verificationMode == VerificationMode.DATA_MIGRATION) {
                divider.visibility = View.VISIBLE
                dataView.setOnClickListener(this@OtpVerificationFragment)
            } else {
                hideView(dataView)
            }
        }
        // Applies the stored voice_otp_visible flag. If a countdown starts once the fragment is
        // resumed, its ticks hide these buttons again.
        updateVoiceOtpVisibility()
    }

    /**
     * The list is handled only after the lifecycle reaches STARTED. onOldDeviceId then searches it
     * for the old device id.
     */
    override fun showCodeDigits(otp: ArrayList<String>?) {
        lifecycleScope.launch {
            withStarted {
                onOldDeviceId(otp)
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each ConnectionEvents post while the fragment is
     * registered. Only ConnectionLostEvent has an effect: a non-cancelable failure dialog shown
     * once the fragment is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppTransferEvents(event: ConnectionEvents?) {
        lifecycleScope.launch {
            withResumed {
                if (event is ConnectionEvents.ConnectionLostEvent) {
                    dialogManager.show(
                        requireContext(),
                        getString(R.string.text_data_migration_failed),
                        getString(R.string.alert_message_data_migration_failed_restart),
                        getString(R.string.text_ok),
                        listener = object : DialogManager.DialogListener {
                            override fun onDialogDismissed() {
                                // The flag is set before popping back, so the phone screen sees
                                // it and does not forward to this screen again.
                                mucLoginPresenter.keysFetched = true
                                popBackStackSafely()
                            }

                            // Only dismissal acts; the button callbacks are left empty.
                            override fun onNegativeButtonClicked() {}

                            override fun onNeutralButtonClicked() {}

                            override fun onPositiveButtonClicked() {}
                        },
                        isCancelable = false)
                }
            }
        }
    }

    /**
     * Dispatches by view id. For registration and data migration, sms_button and resend go through
     * the captcha path; for change number they call the change-number request directly. sms_button
     * asks for a call (OTP_ON_CALL or OtpType.VOICE), while resend asks for SMS.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            // Data migration finishes the transfer, registration marks keys fetched and pops back,
            // and change number ignores the click.
            R.id.next_btn, R.id.action_button -> {
                if (verificationMode == VerificationMode.DATA_MIGRATION) {
                    onDataMigrationDone()
                } else if (verificationMode != VerificationMode.CHANGE_NUMBER) {
                    mucLoginPresenter.keysFetched = true
                    popBackStackSafely()
                }
            }
            R.id.email_us -> {
                // ACTION_SENDTO with a mailto URI offers mail apps in the chooser. The subject and
                // body carry the entered phone number.
                val mailIntent = Intent(Intent.ACTION_SENDTO)
                val to = getString(R.string.text_mail_velvilix_support)
                val subject = String.format(getString(R.string.email_subject, phoneNumberViewModel.phoneNumber))
                val body = String.format(getString(R.string.text_mail_me, phoneNumberViewModel.phoneNumber))
                mailIntent.data = Uri.parse("mailto:$to?&subject=$subject&body=$body")
                startActivity(Intent.createChooser(mailIntent, getString(R.string.text_send_email)))
            }
            R.id.sms_button -> {
                // Progress stays visible until a callback hides it again, for example the
                // retryable branch of showCaptchaError.
                setProgressVisibility(View.VISIBLE)
                when (verificationMode) {
                    VerificationMode.REGISTRATION, VerificationMode.DATA_MIGRATION -> {
                        // The request type decides, in validateWithCaptcha, between generateOtp
                        // (OTP_ON_CALL) and resendOtp (RESEND_OTP) once a token is available.
                        otpVerificationViewModel.validateWithCaptcha(
                            requireActivity(),
                            phoneNumberViewModel.phoneNumber,
                            CaptchaRequestType.OTP_ON_CALL,
                            gradleUtil
                        )
                    }
                    VerificationMode.CHANGE_NUMBER -> {
                        // Change number skips the captcha and sends the OTP type as lowercase
                        // text. Locale.ROOT keeps that text the same whatever the device language,
                        // for example under Turkish casing rules.
                        otpVerificationViewModel.requestChangeNumberOtp(
                            phoneNumberViewModel.phoneNumber,
                            OtpType.VOICE.toString().lowercase(Locale.ROOT)
                        )
                    }
                }
            }
            R.id.resend_btn -> {
                setProgressVisibility(View.VISIBLE)
                when (verificationMode) {
                    VerificationMode.REGISTRATION, VerificationMode.DATA_MIGRATION -> {
                        otpVerificationViewModel.validateWithCaptcha(
                            requireActivity(),
                            phoneNumberViewModel.phoneNumber,
                            CaptchaRequestType.RESEND_OTP,
                            gradleUtil
                        )
                    }
                    VerificationMode.CHANGE_NUMBER -> {
                        otpVerificationViewModel.requestChangeNumberOtp(
                            phoneNumberViewModel.phoneNumber,
                            OtpType.SMS.toString().lowercase(Locale.ROOT)
                        )
                    }
                }
            }
        }
    }

    /**
     * Registers for EventBus here rather than with the view, so events still arrive while the view
     * is destroyed; onAppTransferEvents then waits for the resumed state before showing its
     * dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Each call replaces the whole soft-input mode, so the window ends with pan mode plus a
        // keyboard shown on entry.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Makes this fragment the target of the view model's contract callbacks.
        otpVerificationViewModel.setNavigator(this@OtpVerificationFragment)
        // An explicit otpRequestFor argument wins. Otherwise the stored
        // request_otp_for_data_migration flag picks DATA_MIGRATION, and without it REGISTRATION.
        verificationMode = arguments?.getSerializable("otpRequestFor") as VerificationMode?
            ?: if (preferenceManager.getBoolean("request_otp_for_data_migration", false)) {
                VerificationMode.DATA_MIGRATION
            } else {
                VerificationMode.REGISTRATION
            }
        appTransferMetaData = arguments?.let {
            // From API 33 AppTransferDataReader reads the arguments. Older releases read the
            // serializable directly, and a value of another type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppTransferDataReader.getAppTransferData(it)
            } else {
                it.getSerializable("appTransferData") as? AppTransferMetaData
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // The timer holds this view's binding, so it is cancelled before the view goes away. The
        // data-migration flag is cleared, so the next entry falls back to REGISTRATION unless the
        // arguments say otherwise.
        otpVerificationViewModel.otpTimer?.cancel()
        if (preferenceManager.getBoolean("request_otp_for_data_migration", false)) {
            preferenceManager.putBoolean("request_otp_for_data_migration", false)
        }
        super.onDestroyView()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Any non-empty input clears the incorrect-code state set by showIncorrectOtp. Clearing the
     * field leaves that state unchanged.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isNotEmpty()) {
            hideView(viewDataBinding.textViewOtpIncorrect)
            setColors(R.color.color_hint_text_dark, R.drawable.ic_rectangle_blue)
        }
    }

    /**
     * Requires result.token to be non-null, and passes it on as the recaptcha token for the same
     * request type and number.
     */
    override fun showCaptcha(
        validateWithCaptchaRequest: CaptchaRequestType,
        userEnteredPhoneNumber: String,
        result: CaptchaResult
    ) {
        validateWithCaptcha(validateWithCaptchaRequest, userEnteredPhoneNumber, result.token!!)
    }

    /**
     * The keyboard is hidden even when the code is null. For registration and data migration,
     * isNewUser is false only when a stored last_user_jid matches the current user id, so having
     * nothing stored counts as new.
     */
    override fun onOtpCompleted(otp: String?) {
        hideKeyboard()
        if (otp == null) return
        when (verificationMode) {
            VerificationMode.REGISTRATION, VerificationMode.DATA_MIGRATION -> {
                val lastUserJid = preferenceManager.readEncrypted("last_user_jid", true)
                val isNewUser = !(lastUserJid.isNotEmpty() && preferenceManager.getUserId() == lastUserJid)
                otpVerificationViewModel.requestOtpCoroutine(isNewUser, otp)
            }
            VerificationMode.CHANGE_NUMBER -> {
                // Change number requires FeatureFlags.isConnected(). Otherwise an alert is shown,
                // and prepareAlert also empties the entered code.
                if (!FeatureFlags.isConnected()) {
                    val message = getString(R.string.change_number_alert_message)
                    prepareAlert(R.string.change_number_alert_title, 0, message = message)
                } else {
                    otpVerificationViewModel.verifyChangeNumberOtp(phoneNumberViewModel.phoneNumber, otp)
                }
            }
        }
    }

    /**
     * The work waits until the fragment is resumed. The binding is captured then and handed to the
     * timer, and any earlier timer kept in the view model is cancelled so only one ticks.
     */
    override fun startCountdown(timeRemaining: Long) {
        lifecycleScope.launchWhenResumed {
            val binding = viewDataBinding
            viewDataBinding.resendButton.isEnabled = false
            viewDataBinding.resendButton.alpha = 0.5f
            // Round the remaining time to the nearest whole second
            var roundedTime = timeRemaining
            // For example, 12,499 ms has remainder 499 and becomes 12,000, while 12,500 becomes
            // 13,000. A negative input has a non-positive remainder and is left as it is.
            val remainder = roundedTime % 1000
            if (remainder > 0L) {
                roundedTime -= remainder
                if (remainder >= 500L) {
                    roundedTime += 1000
                }
            }
            otpVerificationViewModel.otpTimer?.cancel()
            otpVerificationViewModel.otpTimer = OtpCountDownTimer(
                this@OtpVerificationFragment, binding, roundedTime
            )
            otpVerificationViewModel.otpTimer?.start()
        }
    }

    /**
     * Deferred until resumed. It shows the error text and greys the code boxes, which
     * afterTextChanged undoes on new input.
     */
    override fun showIncorrectOtp() {
        lifecycleScope.launch {
            withResumed {
                showView(viewDataBinding.textViewOtpIncorrect)
                setColors(
                    R.color.color_white_dark_mode,
                    R.drawable.ic_rectangle_grey
                )
            }
        }
    }

    /**
     * Green styling marks an accepted code, and the error text is hidden.
     */
    override fun onVerificationSucceeded() {
        lifecycleScope.launch {
            withResumed {
                hideView(viewDataBinding.textViewOtpIncorrect)
                setColors(
                    R.color.color_success,
                    R.drawable.ic_rectangle_green
                )
            }
        }
    }

    /**
     * Re-applies the stored voice flag once the fragment is resumed.
     */
    override fun onResendRequested() {
        lifecycleScope.launchWhenResumed {
            updateVoiceOtpVisibility()
        }
    }

    /**
     * Only when the captcha service is HMS does a failed resend enqueue a contact sync through the
     * host. The cast requires a BaseActivity host.
     */
    override fun onResendFailed() {
        val baseActivity = activity as BaseActivity<*>
        if (requireContext().getVerificationCaptchaServiceType() == CaptchaServiceType.HMS) {
            baseActivity.contactSyncManager.enqueueSync()
        }
    }

    /**
     * An HMS reCAPTCHA failure whose message contains one of the retryable codes only hides
     * progress and sends nothing. Any other failure still makes the OTP request, with an empty
     * token.
     */
    override fun showCaptchaError(
        validateWithCaptchaRequest: CaptchaRequestType,
        userEnteredPhoneNumber: String,
        e: Exception,
        safetyServiceFailureType: SafetyServiceFailureType
    ) {
        val service = requireContext().getVerificationCaptchaServiceType()
        if (service == CaptchaServiceType.HMS && safetyServiceFailureType == SafetyServiceFailureType.RECAPTCHA && CaptchaScriptConstants.retryableErrorCodes.any {
                e.message?.contains(
                    it
                ) == true
            }) {
            setProgressVisibility(View.GONE)
        } else {
            validateWithCaptcha(validateWithCaptchaRequest, userEnteredPhoneNumber, "")
        }
    }

    /**
     * After the alert the code field is emptied. This fires afterTextChanged with empty text, so
     * any error styling stays.
     */
    override fun prepareAlert(code: Int, action: Int, message: String) {
        lifecycleScope.launch {
            withResumed {
                displayAlert(code, action, message)
                viewDataBinding.otpView.setText("")
            }
        }
    }

    /**
     * Tears down the call sockets and the current call session, clears OTP state and pay consent,
     * and stores the phone number as the user's mobile number. It then marks the app as logged in
     * and opens ChangeNumberSuccessFragment, passing message under the 'from' key and the phone
     * number under the 'to' key.
     */
    override fun showError(message: String) {
        socketManager.webSocketClient.receivedPacketIds.clear()
        // 1000 is the WebSocket normal-closure code, and the socket reference is cleared
        // afterwards.
        socketManager.webSocketClient.socket?.close(1000, null)
        socketManager.webSocketClient.pendingSignal.clear()
        socketManager.webSocketClient.socket = null
        socketManager.callSocketV2Manager.disconnect()
        // The call session of the old number is dropped; nothing in this build observes its end.
        CallService.getInstance().currentCallSession = null
        preferenceManager.clearOtpState()
        preferenceManager.putBoolean("velvilix_pay_consent", false)
        preferenceManager.putEncryptedString(
            "user_mobile_number",
            phoneNumberViewModel.phoneNumber,
            true
        )
        VelvilixApp.getInstance().isLoggedIn = true
        val bundle = Bundle().apply {
            putBoolean("change_number_success_key", true)
            putString("change_number_success_from_key", message)
            putString(
                "change_number_success_to_key",
                phoneNumberViewModel.phoneNumber
            )
        }
        // Navigation happens only when the graph has the success destination. Otherwise the state
        // changes above stay with no change of screen.
        if (hasDestination(R.id.ChangeNumberSuccessFragment)) {
            lifecycleScope.launch {
                navigateTo(R.id.ChangeNumberSuccessFragment, bundle)
            }
        }
    }

    /**
     * Takes resource ids, resolves them against the current context, applies the text colour and
     * per-box background to the code view, and redraws it.
     */
    fun setColors(
        textColor: Int,
        backgroundDrawable: Int
    ) {
        viewDataBinding.otpView.setTextColor(ContextCompat.getColor(requireContext(), textColor))
        viewDataBinding.otpView.setItemBackground(ContextCompat.getDrawable(requireContext(), backgroundDrawable))
        viewDataBinding.otpView.invalidate()
    }

    /**
     * OtpCountDownTimer calls this on every tick and on finish. colorRes tints the underline below
     * the resend control.
     */
    fun setResendEnabled(enabled: Boolean, colorRes: Int) {
        val resendButton = viewDataBinding.resendButton
        resendButton.isEnabled = enabled
        resendButton.alpha = if (enabled) 1.0f else 0.5f
        viewDataBinding.resendUnderline.setBackgroundColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    /**
     * Deferred until resumed, so a call made while paused takes effect on return.
     */
    override fun setProgressVisibility(visibility: Int) {
        lifecycleScope.launchWhenResumed {
            viewDataBinding.progressBar.visibility = visibility
        }
    }

    /**
     * Both button groups always share the visibility taken from voice_otp_visible.
     */
    private fun updateVoiceOtpVisibility() {
        val visible =
            if (preferenceManager.getBoolean("voice_otp_visible")) View.VISIBLE else View.GONE
        viewDataBinding.voiceOtpButton.visibility = visible
        viewDataBinding.smsButtonGroup.visibility = visible
    }

    /**
     * Asks XmppConnectionService, through an intent action, to reset its session. startService
     * throws IllegalStateException when the app is not allowed to start services, for example from
     * the background on newer Android, and that case is only logged.
     */
    fun resetConnectionSession() {
        val intent = Intent(requireContext(), XmppConnectionService::class.java)
        intent.action = "reset_connection_session"
        try {
            requireActivity().startService(intent)
        } catch (e: IllegalStateException) {
            Logger.e("OtpVerificationFragment", "unable to start service from OtpVerificationFragment")
        }
    }

    /**
     * Failures of popBackStack, such as no NavController being found, are logged rather than
     * thrown.
     */
    fun popBackStackSafely() {
        runCatching { findNavController().popBackStack() }.onFailure {
            Logger.d(simpleTagName, "popBackStack failed. Exception: ${it.localizedMessage}")
        }
    }

    /**
     * Marks keys fetched and, if a transfer socket is open, tells the peer to disconnect, passing
     * the migration platform, which may be null. It then pops back to HomeFragment while keeping
     * HomeFragment itself.
     */
    fun onDataMigrationDone() {
        mucLoginPresenter.keysFetched = true
        val transferClient = mucLoginPresenter.keyProvider.get()
        transferClient.socket?.let { transferClient.sendDisconnect(it, appTransferMetaData?.migrationPlatform) }
        runCatching {
            findNavController().popBackStack(R.id.HomeFragment, false)
        }.onFailure {
            Logger.d(simpleTagName, "popBackStack failed. Exception: ${it.localizedMessage}")
        }
    }

    /**
     * Runs only when ChangeNumberSuccessFragment is in the graph. It sets the received-message
     * archive time and decides whether to keep or wipe local data. A different number or data
     * migration uses now minus 60,000 ms and wipes, while the same user keeps the stored archive
     * time only if otp lists the old device id.
     */
    private fun onOldDeviceId(otp: ArrayList<String>?) {
        if (hasDestination(R.id.ChangeNumberSuccessFragment)) {
            val oldNumber = preferenceManager.readEncrypted("last_user_jid", true)
            val newNumber = preferenceManager.getUserId()
            val isDifferentNumber = oldNumber != newNumber
            val isDataMigration = verificationMode == VerificationMode.DATA_MIGRATION
            val userNameExits = preferenceManager.getNickName().isNotEmpty()
            val receivedMessageManager = messageParser.receivedMessageManager
            val today: Long
            if (isDifferentNumber || isDataMigration) {
                // One minute before now, so 1,000,060,000 becomes 1,000,000,000.
                today = System.currentTimeMillis().minus(60000)
            } else {
                val oldDeviceId =
                    mucLoginPresenter.loadKeys()?.optString("axolotl_reg_id", "").orEmpty()
                Logger.d("MUCHelper", "OLD Device ID $oldDeviceId")
                // The stored archive time is kept only while the old device id is still listed
                if (oldDeviceId.isNotEmpty() && otp != null && otp.contains(
                        oldDeviceId
                    )
                ) {
                    today = messageParser.receivedMessageManager.getArchiveTime()
                } else {
                    today = System.currentTimeMillis().minus(60000)
                }
            }
            // Stored in every branch before any account connection starts.
            receivedMessageManager.updateArchiveTime(today)
            if (!isDifferentNumber && !isDataMigration) {
                Logger.i(simpleTagName, "SAME USER")
                preferenceManager.putBoolean("chat_back_up_restored", true)
                // The same user's chat account keeps its stored keys.
                mucLoginPresenter.connectAccount(false)
                restoreCompleted(R.id.backupFragment)
            } else {
                // Missed calls are marked read only if the connection service instance exists.
                XmppConnectionService.xmppConnectionServiceRef?.makeReadAllMissedCalls()
                // Navigation to backup waits until the previous user's local data has been cleared.
                lifecycleScope.launch {
                    sessionExpiryUtil.deleteAllLocalData()
                    // A new user's chat account starts with fresh keys.
                    mucLoginPresenter.connectAccount(true)
                    restoreCompleted(R.id.backupFragment)
                }
                Logger.i(simpleTagName, "DIFFERENT USER  or DATA MIGRATION")
            }
        }
    }

    private fun restoreCompleted(fragmentId: Int) {
        navigateTo(fragmentId, null)
    }

    /**
     * Runs on the view lifecycle's scope with mainDispatcher, so the coroutine is cancelled along
     * with the view. Navigation failures, such as an unknown destination, are logged.
     */
    fun navigateTo(destinationId: Int, bundle: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
            runCatching {
                Navigation.findNavController(viewDataBinding.root).navigate(destinationId, bundle, null, null)
            }.onFailure {
                Logger.d(
                    simpleTagName,
                    "navigateTo failed. Exception: ${it.localizedMessage}"
                )
            }
        }
    }

    /**
     * Maps the request type to the matching view model call with the given token, which
     * showCaptchaError may pass as empty. GENERATE_OTP does nothing here.
     */
    private fun validateWithCaptcha(
        validateWithCaptchaRequest: CaptchaRequestType,
        userEnteredPhoneNumber: String,
        recaptchaToken: String
    ) {
        when (validateWithCaptchaRequest) {
            CaptchaRequestType.OTP_ON_CALL -> {
                otpVerificationViewModel.generateOtp(userEnteredPhoneNumber, recaptchaToken)
            }

            CaptchaRequestType.RESEND_OTP -> {
                otpVerificationViewModel.resendOtp(userEnteredPhoneNumber, recaptchaToken)
            }

            CaptchaRequestType.GENERATE_OTP -> {}
        }
    }
}
