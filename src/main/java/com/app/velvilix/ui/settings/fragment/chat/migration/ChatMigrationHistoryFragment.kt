/*
 * Runs the receiving side of a chat-history transfer and a phone-number OTP step for data
 * migration. Transfer metadata arrives as a fragment result on the activity's fragment manager.
 * The transfer button checks free storage against that metadata and asks `migrationViewModel` to
 * connect to the sender's IP address. The outcome comes back as EventBus `AppTransferEvent`s,
 * which open a retry alert or a completion sheet. EventBus registration in `initUserInterface`
 * must be paired with the unregister in `onDestroyView`. As a `PhoneNumberVerificationView`, a
 * solved captcha of type `GENERATE_OTP` sends an OTP, and `showError` opens the OTP screen in
 * `DATA_MIGRATION` mode.
 */
package com.app.velvilix.ui.settings.fragment.chat.migration

import app.backup.AppTransferEvent
import app.safety.SafetyServiceFailureType
import app.captcha.CaptchaResult
import app.call.GradleUtil
import app.call.SecureSettings
import app.chatsettings.ChatSocketViewModel
import app.country.CountryItem
import app.registration.verification.VerificationMode
import app.transfer.AppTransferMetaData
import app.ui.binding.FragmentChatMigrateHistoryBinding
import app.util4.ignoreStringCompanion
import com.app.velvilix.base.BaseBottomSheetDialog
import com.app.velvilix.base.BaseFragment
import app.call.bridge.DialogManager
import phoneverification.PhoneNumberVerificationView
import phoneverification.PhoneNumberViewModel
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.StorageUtils
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationPresenter
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberPresenter
import dagger.hilt.android.AndroidEntryPoint
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Several `PhoneNumberVerificationView` callbacks below are deliberately empty, because this
 * screen has no country picker or continue button.
 */
@AndroidEntryPoint
class ChatMigrationHistoryFragment :
    Hilt_ChatMigrationHistoryFragment<FragmentChatMigrateHistoryBinding>(FragmentChatMigrateHistoryBinding::inflate),
    PhoneNumberVerificationView {

    val phoneViewModel: PhoneNumberPresenter by viewModels()
    val migrationViewModel: ChatSocketViewModel by viewModels()
    /**
     * Activity-scoped, so the phone number written in `showError` outlives this fragment and stays
     * readable by other fragments of the same activity.
     */
    private val otpRequestViewModel: PhoneNumberViewModel by activityViewModels()

    /**
     * Created from the context in `initUserInterface`, so it is null before the view is set up.
     */
    var phoneNumberUtil: PhoneNumberUtil? = null
    /**
     * Stays null until the `keyAppTransferMetaData` fragment result arrives, and is also set to
     * null when that bundle entry is not an `AppTransferMetaData`. While it is null, a transfer
     * click starts no transfer.
     */
    private var appTransferMetaData: AppTransferMetaData? = null

    @Inject lateinit var dataTransferConfig: GradleUtil
    @Inject lateinit var preferenceManager: SecureSettings
    @Inject lateinit var storageUtils: StorageUtils

    override fun initUserInterface(view: View) {
        // EventBus throws if the same subscriber registers twice, so each register here needs the
        // matching unregister in `onDestroyView`.
        EventBus.getDefault().register(this)
        phoneNumberUtil = PhoneNumberUtil.createInstance(context)
        phoneViewModel.setNavigator(this)

        viewDataBinding.apply {
            scanQrCodeText.setOnClickListener {
                showScanMigrationDialog(requireContext(), getDialogManager())
            }
            transferButton.setOnClickListener {
                // The spinner is shown before the metadata is checked, and `startDataTransfer`
                // hides it again on low storage.
                setProgressVisibility(View.VISIBLE)
                // A missing IP address becomes an empty string rather than null when passed to
                // `startDataTransfer`.
                appTransferMetaData?.let { metaData ->
                    startDataTransfer(metaData.getRequiredSpaceInBytes(), metaData.getIPAddress().orEmpty())
                }
            }
        }

        // Listens on the activity's fragment manager, so a result posted from another fragment of
        // the same activity reaches this screen. Binding to `viewLifecycleOwner` stops delivery
        // once the view is destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "keyAppTransferMetaData",
            viewLifecycleOwner,
        ) { _, bundle ->
            appTransferMetaData = bundle.getSerializable("keyAppTransferMetaData") as? AppTransferMetaData
        }
    }

    override fun onCountrySelected(countryItem: CountryItem) {}

    override fun prepareAlert(alertType: Int, dataId: Int, message: String) {
        displayAlert(alertType, dataId, message)
    }

    override fun setProgressVisibility(visibility: Int) {
        // `launchWhenCreated` suspends the update until the view lifecycle is at least CREATED, so
        // callers on any path never touch the binding before it is ready.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewDataBinding.progressBar.visibility = visibility
        }
    }

    override fun setContinueEnabled(isEnabled: Boolean) {}

    /**
     * Despite its name, this method starts the OTP flow. It stores the number in the shared view
     * model, sets a migration flag in secure settings and navigates to the OTP screen.
     */
    override fun showError(phoneNumberWithCountryCode: String) {
        with(otpRequestViewModel) {
            phoneNumber = phoneNumberWithCountryCode
        }

        val result = Bundle()
        preferenceManager.putBoolean("request_otp_for_data_migration", true)
        // The OTP screen receives `DATA_MIGRATION` as its mode and the current transfer metadata,
        // which may be null.
        result.putSerializable("otpRequestFor", VerificationMode.DATA_MIGRATION)
        result.putSerializable("appTransferData", appTransferMetaData)

        // The navigation runs in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed before the coroutine runs.
        viewLifecycleOwner.lifecycleScope.launch(mainDispatcher) {
            findNavController().navigate(R.id.OTPVerificationFragment, result, null, null)
        }
    }

    override fun showCaptcha(
        validateWithCaptchaRequest: OtpVerificationPresenter.CaptchaRequestType,
        userEnteredPhoneNumber: String,
        result: CaptchaResult,
    ) {
        // The `!!` throws a NullPointerException when the captcha result carries no token, before
        // the request type is even checked.
        val token = result.token!!
        when (validateWithCaptchaRequest) { // Send verification code to user if captcha successfully resolved.
            OtpVerificationPresenter.CaptchaRequestType.GENERATE_OTP -> phoneViewModel.sendOtp(
                userEnteredPhoneNumber,
                token,
            )
            else -> {}
        }
    }

    override fun showCaptchaError(
        validateWithCaptchaRequest: OtpVerificationPresenter.CaptchaRequestType,
        userEnteredPhoneNumber: String,
        e: Exception,
        safetyServiceFailureType: SafetyServiceFailureType,
    ) {}

    /**
     * Shows a tooltip anchored to `tooltipAnchor`. Its positive button opens the QR scanner in
     * migration mode, and its negative button leaves the screen through the activity's back press.
     */
    fun showScanMigrationDialog(ctx: Context, dialogManager: DialogManager) {
        dialogManager.showTooltipDialog(ctx,
            title = getString(R.string.chat_migration_scan_hint_title).trim(),
            message = getString(R.string.chat_migration_scan_hint_message),
            positiveText = getString(R.string.chat_migration_scan),
            negativeText = getString(R.string.cancel),
            toolTip = viewDataBinding.tooltipAnchor,
            listener = object : DialogManager.DialogButtonListener {
                override fun onPositiveButtonClicked() {
                    // The dialog can outlive the fragment, and calling `findNavController` on a
                    // detached fragment throws, so the click is ignored in that case.
                    if (!isAdded || view == null) return;
                    findNavController().navigate(
                        R.id.QRScannerFragment,
                        bundleOf("isScanningMigrationQRCode" to true),
                        null,
                        null,
                    );
                }
                override fun onNeutralButtonClicked() {}
                override fun onNegativeButtonClicked() {
                    activity?.onBackPressed()
                }
                override fun onDialogDismissed() {}
            },

            )
    }

    private fun startDataTransfer(transferSize: Long, serverIp: String) {
        // The storage check comes first. For example, with 500,000,000 required bytes and less
        // free space, no connection is attempted, the spinner is hidden and the storage error
        // dialog appears.
        if (storageUtils.isStorageAvailable(transferSize)) {
            migrationViewModel.checkClientConnection(serverIp)
        } else {
            setProgressVisibility(View.GONE)
            showErrorMessage(resources.getString(R.string.chat_migration_not_enough_storage))
        }
    }

    /**
     * Shows a cancelable dialog with the generic alert title and the given message.
     */
    private fun showErrorMessage(message: String) {
        val dialogManager = getDialogManager()
        val title = resources.getString(R.string.alert_title)
        dialogManager.showMessageDialog(requireContext(), title, message, isCancelable = true)
    }

    /**
     * `ThreadMode.MAIN` delivers the event on the main thread, which is why the handlers below can
     * show dialogs and navigate directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppTransferEvents(event: AppTransferEvent) {
        when (event) {
            is AppTransferEvent.DisconnectedEvent -> {
                setProgressVisibility(View.GONE)
                val dialogManager = getDialogManager()
                val context = requireContext()
                val title = getString(R.string.chat_migration_connection_failed_title)
                val message = getString(R.string.chat_migration_connection_failed_message)
                dialogManager.showAlertDialog(
                    context,
                    title = title,
                    message = message,
                    positiveButtonText = getString(R.string.chat_migration_scan_again),
                    negativeButtonText = getString(R.string.cancel),
                    listener = object : DialogManager.DialogButtonListener {
                        override fun onDialogDismissed() {}
                        override fun onPositiveButtonClicked() {
                            // This uses the same guard as the tooltip: if the fragment is
                            // detached, the scan-again click does nothing.
                            if (!isAdded || view == null) return
                            findNavController().navigate(
                                R.id.QRScannerFragment,
                                bundleOf("isScanningMigrationQRCode" to true),
                                null,
                                null,
                            )
                        }

                        override fun onNeutralButtonClicked() {}
                        override fun onNegativeButtonClicked() {}
                    },
                    isCancelable = false,
                )
            }
            is AppTransferEvent.ConnectedEvent -> {
                // On connect, the spinner is always hidden, but the completion sheet only appears
                // when metadata is present. The sheet's message is built by inserting the sender's
                // mobile number into the connected-message format string.
                setProgressVisibility(View.GONE)
                appTransferMetaData?.let { metaData ->
                    val context = requireContext()
                    val dialogManager = getDialogManager()
                    String.ignoreStringCompanion()
                    val message = String.format(getString(R.string.chat_migration_connected_message), metaData.getMobile())
                    dialogManager
                        .showBottomSheetDialog(
                            context,
                            title = "",
                            message = message,
                            negativeButtonText = getString(R.string.chat_migration_done),
                            listener = { _, _, buttonType ->
                                if (buttonType == BaseBottomSheetDialog.ButtonType.NEGATIVE) {
                                    // The negative Done button is the only way out of the
                                    // non-cancelable sheet, and it pops this screen off the back
                                    // stack.
                                    findNavController().popBackStack()
                                }
                            },
                            isSheetCancelable = false,
                        )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here, rather than in `onDestroy`, stops events from reaching a fragment
        // whose view and binding are already gone.
        EventBus.getDefault().unregister(this)
    }

}
