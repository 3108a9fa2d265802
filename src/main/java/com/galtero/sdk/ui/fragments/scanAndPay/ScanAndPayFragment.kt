/*
 * Shows a camera QR scanner for a scan-and-pay flow. It first checks the account's authentication
 * state, then a feature flag, then the camera permission. On view setup it starts three collectors
 * tied to the view lifecycle and wires clicks for the back button, the scanner view and the
 * gallery button. It then runs checkAuthAndCameraPermission, which shows a state dialog, shows a
 * disabled message, asks for the permission, or calls startCodeScanning. startCodeScanning builds
 * the CodeScanner and sends decode and error results to ScannerCallback. onResume and onPause
 * start and release the preview, and do nothing while codeScanner is still null.
 */
package com.galtero.sdk.ui.fragments.scanAndPay

import android.Manifest
import android.content.pm.PackageManager
import android.view.View

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import app.auth.gate.AuthGate
import app.bootstrap.AppContext
import app.ui2.PermissionHelper
import app.auth.gate.AuthState

import app.scan.ScanAndPayCallback
import app.scan.UriCallback

import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.ScanMode
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseFragment
import com.galtero.sdk.databinding.FragmentScanAndPayBinding
import com.galtero.sdk.independent.CPIndependentActivity
import com.galtero.sdk.ui.navigation.HomeActivity

import common.FeatureDisabledAction

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import inapp.nudge.DisabledCallback
import inapp.nudge.PermissionDeniedAction
import inapp.nudge.PermissionGrantedAction
import app.qr.collectQrText
import inapp.nudge.ScanAndPayRetry
import app.qr.ScanPayViewModel
import app.qr.collectScanResults
import inapp.nudge.ScannerCallback
import app.qr.TopInsetsListener
import app.qr.collectTransferEvents

import app.amount.sheet.ScanAndPayAction

import app.util4.empty

import app.transfer2.NativeIndexedThunk
import app.transfer2.NativeTaggedThunk

import app.focus.setClickHandler

@AndroidEntryPoint
class ScanAndPayFragment : Hilt_ScanAndPayFragment<FragmentScanAndPayBinding>(FragmentScanAndPayBinding::inflate),
    View.OnClickListener {

    /**
     * Stays null until startCodeScanning builds it with the feature enabled. Every use goes
     * through ?., so clicks and lifecycle calls before that, or while the feature is off, do
     * nothing.
     */
    var codeScanner: CodeScanner? = null

    @Inject
    lateinit var authenticationUtils: AuthGate

    val viewModel: ScanPayViewModel by viewModels()

    /**
     * It is created as a property initializer so the launcher exists before the fragment starts,
     * which registerForActivityResult requires. It is passed to PermissionHelper as the settings
     * launcher, and its results go to ScanAndPayCallback.
     */
    val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ScanAndPayCallback(this)
    )

    /**
     * Despite its name, this launches the system photo picker from the gallery button. The picked
     * Uri, or null if the user backs out, is passed to UriCallback.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), UriCallback(this))

    var scannedText = String.empty()

    override fun initUserInterface(view: View) {
        // These collectors run in the view lifecycle's scope. They are cancelled when the
        // fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectScanResults() }
        viewLifecycleOwner.lifecycleScope.launch { collectQrText() }
        viewLifecycleOwner.lifecycleScope.launch { collectTransferEvents() }

        with(binding) {
            // initCodeScan is an extension on the binding, so with(binding) supplies its receiver.
            initCodeScan()
        }
    }

    private fun FragmentScanAndPayBinding.initCodeScan() {
        backButton.setClickHandler(this@ScanAndPayFragment)
        codeScannerView.setClickHandler(this@ScanAndPayFragment)
        galleryButton.setClickHandler(this@ScanAndPayFragment)

        // Runs after the click handlers are set, so the back button still works when a state
        // dialog or disabled message appears instead of the scanner.
        checkAuthAndCameraPermission()
    }

    fun startCodeScanning() {
        // The flag is checked again here, so the scanner is not built while scan-and-pay is
        // disabled, whichever caller reaches this method.
        val featureFlags = preferenceManager.features()
        if (featureFlags.scanAndPay.enabled) {
            val context = requireContext()
            with(binding) {
                // The scanner is bound to codeScannerView from the binding, and this replaces
                // whatever codeScanner held before.
                codeScanner = CodeScanner(context, codeScannerView)
            }
            codeScanner?.setCamera(-1)
            codeScanner?.setFormats(CodeScanner.ALL_FORMATS)
            codeScanner?.setAutoFocusMode(AutoFocusMode.SAFE)
            // SINGLE mode stops after one decoded code. A tap on codeScannerView calls
            // startPreview to scan again.
            codeScanner?.setScanMode(ScanMode.SINGLE)
            codeScanner?.setAutoFocusEnabled(true)
            codeScanner?.setFlashEnabled(false)
            // Decode results and errors each go to their own ScannerCallback instance bound to
            // this fragment.
            codeScanner?.setDecodeCallback(ScannerCallback(this@ScanAndPayFragment))
            codeScanner?.setErrorCallback(ScannerCallback(this@ScanAndPayFragment))
        } else {
            // This branch passes FeatureDisabledAction, while the same case in
            // checkAuthAndCameraPermission passes DisabledCallback.
            val disabledMessage = featureFlags.scanAndPay.disabledText
            showDisabledMessage(
                message = disabledMessage,
                callback = FeatureDisabledAction()
            )
        }
    }

    fun checkAuthAndCameraPermission() {
        with(binding) {
            // The insets listener is set before the auth check, so the top inset handling applies
            // whichever branch runs.
            ViewCompat.setOnApplyWindowInsetsListener(contentLayout, TopInsetsListener())

            // Each of the four listed states shows its dialog and goes no further, so the camera
            // is never touched. Only other states reach the feature flag and permission check.
            when (authenticationUtils.resolveState()) {
                AuthState.DeletionInProgressState -> showStateDialog(AuthState.DeletionInProgressState)
                AuthState.KycUnderReviewState -> showStateDialog(AuthState.KycUnderReviewState)
                AuthState.KycRequiredState -> showStateDialog(AuthState.KycRequiredState)
                AuthState.PinNotSetupState -> showStateDialog(AuthState.PinNotSetupState)
                else -> {
                    val featureFlags = preferenceManager.features()
                    if (featureFlags.scanAndPay.enabled) {
                        // Permission is checked against the application context, not
                        // requireContext().
                        val isCameraPermissionGranted = ContextCompat.checkSelfPermission(
                            requireActivity().application,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED

                        // If the permission is already granted, the scanner is built at once.
                        // Otherwise PermissionHelper asks for it, and the outcome goes to
                        // PermissionGrantedAction or PermissionDeniedAction, with intentLauncher
                        // passed as settingsLauncher.
                        if (isCameraPermissionGranted) {
                            startCodeScanning()
                        } else {
                            PermissionHelper(AppContext()).requestPermissions(
                                activity = requireActivity(),
                                permissions = listOf(Manifest.permission.CAMERA),
                                onGranted = PermissionGrantedAction(this@ScanAndPayFragment),
                                cancelCallBack = PermissionDeniedAction(this@ScanAndPayFragment),
                                settingsLauncher = intentLauncher
                            )
                        }
                    } else {
                        val disabledMessage = featureFlags.scanAndPay.disabledText
                        showDisabledMessage(
                            message = disabledMessage,
                            callback = DisabledCallback(this@ScanAndPayFragment, 0)
                        )
                    }
                }
            }
        }
    }

    /**
     * A CPIndependentActivity host is finished to leave the flow. Inside HomeActivity the fragment
     * pops the nav back stack. Any other host gets no action.
     */
    fun navigateBack() {
        val parentActivity = activity
        if (parentActivity is CPIndependentActivity) {
            activity?.finish()
        } else if (parentActivity is HomeActivity) {
            findNavController().popBackStack()
        }
    }

    fun showStateDialog(state: AuthState) {
        when (state) {
            AuthState.DeletionInProgressState -> {
                dialogManager().showDetailDialog(
                    context = requireContext(),
                    titleImg = R.drawable.image_delete_in_progress,
                    titleStringResource = getString(R.string.account_deletion_in_progress),
                    descriptionStringResource = preferenceManager.getSecureString("deletion_in_progress_message"),
                    titleColor = requireContext().getColor(R.color.cp_sdk_primary)
                )
            }

            AuthState.KycUnderReviewState -> {
                // Falls back to the bundled kyc_review_message string when the stored secure
                // string is empty.
                var message = preferenceManager.getSecureString("cp_kyc_message")
                if (message.isEmpty()) {
                    message = getString(R.string.kyc_review_message)
                }
                showMessage(
                    title = getString(R.string.kyc_under_review),
                    message = message,
                    icon = R.drawable.ic_round_check
                )
            }

            AuthState.KycRequiredState -> {
                // isCancelable is false, so the dialog closes only through one of its two buttons.
                // Both handlers wrap a thunk built with this fragment and invoke it.
                dialogManager().showDetailDialog(
                    context = requireActivity(),
                    extraBtnText = R.string.kyc_required,
                    positiveBtnText = R.string.kyc_proceed,
                    titleImg = R.drawable.secondary_success,
                    titleStringResource = getString(R.string.complete_account_verification),
                    descriptionStringResource = getString(R.string.your_kyc_pending),
                    isCancelable = false,
                    onPositiveButtonClick = { NativeIndexedThunk(this, 1).invoke() },
                    onExtraButtonClick = { NativeTaggedThunk(this, 1).invoke() }
                )
            }

            AuthState.PinNotSetupState -> {
                // This dialog uses the same button texts as the KYC dialog, but its handlers are
                // ScanAndPayAction and ScanAndPayRetry.
                dialogManager().showDetailDialog(
                    context = requireActivity(),
                    extraBtnText = R.string.kyc_required,
                    positiveBtnText = R.string.kyc_proceed,
                    titleImg = R.drawable.pin,
                    titleStringResource = getString(R.string.setup_pin),
                    descriptionStringResource = getString(R.string.you_need_pin_create),
                    isCancelable = false,
                    onPositiveButtonClick = ScanAndPayAction(this, 1),
                    onExtraButtonClick = ScanAndPayRetry(this)
                )
            }

            else -> {}
        }
    }

    /**
     * Dispatches on the view id. All three handled views are registered in initCodeScan through
     * setClickHandler, and any other id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_button -> activity?.onBackPressed()
            // Restarts the preview, which is needed after a SINGLE-mode decode has stopped it.
            R.id.code_scanner_view -> codeScanner?.startPreview()
            // ImageOnly limits the picker to images, and the chosen Uri goes to UriCallback.
            R.id.gallery_button -> permissionLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )

            else -> {}
        }
    }

    /**
     * Releasing the camera here and restarting the preview in onResume means the camera is held
     * only while the fragment is resumed.
     */
    override fun onPause() {
        codeScanner?.releaseResources()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        codeScanner?.startPreview()
    }
}
