/*
 * Runs a camera QR scanner and sends each decoded text down one of three paths: a migration scan
 * that decodes and decrypts transfer metadata, a web scan (ACTION 1) that hands the text to a
 * contact-info use case, or a conventional scan that treats the text as a group or channel link,
 * or as a URI carrying the query parameters a and b. The fragment implements ScannerView, so the
 * QrCodeScanPresenter view model calls back into it to show messages, alerts and results and to
 * finish the scan. Camera permission is requested in onCreate, the scanner is built in
 * initUserInterface, restarted on resume when allowed, and released on pause. The presenter's
 * pendingResult decides whether onResume may restart scanning.
 */
package com.app.velvilix.ui.qrcode.scan

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.ContactUtil
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.call.bridge.PermissionSettings
import app.log.Logger2 as Logger
import app.call.SecureSettings as PreferenceManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.conversation.main.encryption.Base64Encoder
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.databinding.BarcodeCaptureBinding
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.util.dialog.QRCodeContactDialogManager
import com.app.velvilix.util.qrcodeutil.codescanner.CodeScanner
import com.app.velvilix.util.qrcodeutil.codescanner.DecodeCallback
import com.app.velvilix.util.qrcodeutil.codescanner.ErrorCallback
import com.app.velvilix.util.qrcodeutil.codescanner.PreviewCallback
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.app.velvilix.util.dialog.ContactDialogListener
import dagger.hilt.android.AndroidEntryPoint
import app.util4.EMPTY
import app.util4.classTag as tag
import app.velvilix.voicenote.GroupInfoFetcher
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.pin.DialogHelper
import app.pin.PinDialogHost
import qrcode.QRCodeWebResponse
import qrcode2.ActivityResultHandler
import qrcode2.ConversationLoader
import qrcode2.NameNumberCallback
import qrcode2.QRCodeResultCallback
import qrcode2.QRCodeScannerFragmentArgs
import qrcode2.QrCodeScanPresenter
import qrcode2.ScannerPermissionCheck
import qrcode2.ScannerView
import qrcode2.SettingsDialogListener
import qrcode3.UrlRequest
import app.transfer.AppTransferMetaData
import app.qrscan.ScanQrCodeUseCase
import ui.setSafeOnClickListener
import dagger.hilt.android.internal.managers.ViewComponentManager
import com.app.velvilix.conversation.main.xmpp.Jid

@AndroidEntryPoint
class QRCodeScannerFragment :
    Hilt_QRCodeScannerFragment<BarcodeCaptureBinding>(BarcodeCaptureBinding::inflate),
    ScannerView {
    /**
     * Stays null until initUserInterface runs with a non-null context; every use goes through ?.,
     * so calls made before then do nothing.
     */
    var codeScanner: CodeScanner? = null

    /**
     * Injected by Hilt; supplies the group and channel base URLs that scanned text is matched
     * against by prefix.
     */
    @Inject
    lateinit var preferenceManager: PreferenceManager

    /**
     * ACTION == 1 selects web scan mode, both for the scanner view setup in initUserInterface and
     * for the branch taken in showError.
     */
    private val navArgs by navArgs<QRCodeScannerFragmentArgs>()
    val viewModel: QrCodeScanPresenter by viewModels()

    var scanIndex = -1

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires; results are handed
     * to ActivityResultHandler.
     */
    val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this)
        )

    override fun showLoading() {
        // The loader runs on ioDispatcher inside the fragment's lifecycleScope, so the work is
        // cancelled if the fragment is destroyed first.
        lifecycleScope.launch(ioDispatcher) { ConversationLoader(this@QRCodeScannerFragment).load() }
    }

    override fun onConversationSelected(jid: Jid) {
        // Nothing happens if the service reference is null or no conversation comes back for the
        // jid.
        XmppConnectionService.xmppConnectionServiceRef
            ?.findOrCreateConversation(jid)
            ?.let {
                openConversation(it)
            }
    }

    /**
     * Receives every decoded text from the decode callback, on the UI thread. Clearing
     * pendingResult first lets a later onResume restart the scanner, because onResume only starts
     * scanning while it is null.
     */
    override fun showError(uriString: String) {
        Logger.log("AppTransferQR", uriString)
        viewModel.pendingResult = null

        // Migration scans return before the link and web branches, so a migration payload is never
        // read as a URL or sent to the scan use case. A payload that fails to decode or decrypt
        // ends the scan.
        if (viewModel.isMigrationScan && uriString.isNotEmpty()) {
            // Migration QR code: Base64 payload holding encrypted transfer metadata
            try {
                // Base64 decoding comes first, then decryption, then JSON parsing into
                // AppTransferMetaData; an exception at any of the three steps lands in the catch
                // below.
                val decoded = Base64Encoder.decode(uriString)
                val json = viewModel.aesgcmEncryption.decryptForRegistration(decoded)
                val metaData = viewModel.gson.fromJson(json, AppTransferMetaData::class.java)
                Logger.log(viewModel.tag(), metaData.toString())
                // postValue hands the metadata to the LiveData's observers on the main thread.
                viewModel.resultLiveData.postValue(metaData)
            } catch (e: Exception) {
                finishScan()
            }
            return
        }
        if (uriString.isNotEmpty()) {
            // Web scan: progress is shown, and the raw text goes to the use case as a UrlRequest;
            // the outcome reaches ProfileFetchCallback through the view model's scope and its io
            // dispatcher.
            if (navArgs.ACTION == 1) {
                Logger.log(tag(), "checkScanResult: $uriString")
                viewModel.navigator?.setProgressVisibility(View.VISIBLE)
                viewModel.contactInfoUseCase?.execute(
                    viewModel.ProfileFetchCallback(),
                    ScanQrCodeUseCase.Params(UrlRequest(uriString)),
                    viewModel.viewModelScope,
                    viewModel.ioDispatcher
                )
            } else {
                // Conventional scan
                try {
                    val uri = uriString.toUri()
                    // Group or channel qr code
                    if ((
                            preferenceManager.getAddToGroupQrBaseUrl().ifEmpty { null }?.let {
                                uriString.startsWith(it)
                            } ?: false
                        ) ||
                        (
                            preferenceManager.getAddToChannelQrBaseUrl().ifEmpty { null }?.let {
                                uriString.startsWith(it)
                            } ?: false
                        )
                    ) {
                        handleLinkUri(uriString)
                    } else {
                        viewModel.jid = uri.getQueryParameter("a")
                        val b = uri.getQueryParameter("b")
                        if (viewModel.jid == null || b == null) {
                            finishScan()
                            return
                        }
                        viewModel.loadContactInfo(viewModel.jid!!, b)
                    }
                } catch (e: UnsupportedOperationException) {
                    finishScan()
                }
            }
        } else {
            // An empty decoded text ends the scan without trying any branch.
            finishScan()
        }
    }

    /**
     * The scanner view mode must be set before CodeScanner is built on that view. If ACTION is 1,
     * the web mode wins even when isMigrationScan is also true.
     */
    override fun initUserInterface(view: View) {
        viewDataBinding.backButton.setSafeOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        viewDataBinding.scanHintText.text = getString(R.string.align_qr_content)

        // Web QRCode
        if (navArgs.ACTION == 1) {
            viewDataBinding.scannerView.setWebQRCodeScanner(context)
        } else if (viewModel.isMigrationScan) {
            viewDataBinding.scannerView.setMigrationQRCodeScanner(context)
        }
        codeScanner = context?.let {
            // The cast requires the Hilt fragment context wrapper; any other context type throws
            // ClassCastException here.
            CodeScanner(it as ViewComponentManager.FragmentContextWrapper, viewDataBinding.scannerView)
        }
        // Decoding may report off the main thread, so the result is moved to the UI thread; if the
        // fragment has no activity at that moment, the result is dropped.
        codeScanner?.decodeCallback = DecodeCallback { result ->
            activity?.runOnUiThread { showError(result.text) }
        }
        codeScanner?.errorCallback = ErrorCallback { }
        codeScanner?.previewCallback = PreviewCallback { }

        // Each emission from results is handed to a new QRCodeResultCallback bound to this
        // fragment.
        viewModel.results
            .observe(this@QRCodeScannerFragment) {
                QRCodeResultCallback(this).invoke(it)
            }

        if (viewModel.isMigrationScan) {
            // Only migration scans check the battery. BATTERY_PROPERTY_CAPACITY is a percentage,
            // so a reading of 15 shows the warning and 20 does not; the same 20 is formatted into
            // the message.
            val bm = requireContext().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            val batteryLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            if (batteryLevel < 20) {
                dialogManager.showDialog(
                    requireContext(),
                    getString(R.string.battery_limited),
                    getString(R.string.battery_is_less_than, 20),
                    null,
                    null,
                    true
                )
            }
        }
    }

    /**
     * Does nothing when the permission is already held; in that case onResume starts the scanner.
     */
    fun requestCameraPermission() {
        if (!PermissionSettings.hasCameraPermission) {
            Dexter
                .withContext(activity)
                .withPermissions(listOf(Manifest.permission.CAMERA))
                .withListener(
                    object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            report?.let {
                                // Outcomes are checked in order: all granted starts scanning,
                                // permanent denial offers the settings dialog, a plain denial
                                // leaves the screen, and a report matching none of these throws.
                                if (report.areAllPermissionsGranted()) {
                                    codeScanner?.startScanning()
                                } else if (report.isAnyPermissionPermanentlyDenied) {
                                    val dialogManager = DialogManager()
                                    dialogManager.showAlertDialog(
                                        requireActivity(),
                                        getString(R.string.permission_denied),
                                        getString(R.string.allow_camera_permission),
                                        getString(R.string.dialog_ok_text),
                                        null,
                                        SettingsDialogListener(this@QRCodeScannerFragment)
                                    )
                                } else if (report.deniedPermissionResponses.isNotEmpty()) {
                                    findNavController().popBackStack()
                                } else {
                                    throw IllegalStateException("Invalid permission response")
                                }
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            list: MutableList<PermissionRequest>?,
                            permissionToken: PermissionToken?
                        ) {
                            // Continues straight to the system prompt without showing a custom
                            // rationale.
                            permissionToken?.continuePermissionRequest()
                        }
                    }
                ).check()
        }
    }

    override fun showScanResult(s: QRCodeWebResponse) {
        // The response is stored on the previous back stack entry before popping, so the previous
        // destination can read it under the key webLinkResponseKey.
        lifecycle.coroutineScope.launch(mainDispatcher) {
            // Runs on mainDispatcher in the lifecycle scope, so the navigation calls happen on the
            // main thread.
            val navController = findNavController()
            navController.previousBackStackEntry?.savedStateHandle?.set("webLinkResponseKey", s)
            navController.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is set before anything else so that presenter callbacks can reach this
        // fragment.
        viewModel.setNavigator(this)
        requestCameraPermission()
        // A missing argument, or missing arguments altogether, leaves isMigrationScan false.
        viewModel.isMigrationScan = arguments?.getBoolean("isScanningMigrationQRCode", false) ?: false
    }

    override fun onPause() {
        super.onPause()
        // The camera is released only when the scanner is running or still holds a scan job. When
        // it is paused and running, its pending handler callback is removed and the camera is
        // deactivated before release.
        codeScanner?.let { scanner ->
            if (scanner.isRunning || scanner.scanJob != null) {
                if (scanner.isPaused && scanner.isRunning && scanner.isPaused) {
                    scanner.handler.removeCallbacks(scanner.callback)
                    scanner.setCameraActive(false)
                }
                scanner.releaseCamera()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Scanning restarts only with camera permission and no pending result.
        if (PermissionSettings.hasCameraPermission && viewModel.pendingResult == null) {
            codeScanner?.startScanning()
        }
    }

    /**
     * Before ChatActivity starts, the conversation is stored as the app's current conversation on
     * both paths, and the host activity is finished afterwards, so the scanner does not stay on
     * the back stack.
     */
    fun openConversation(conversation: Conversation) {
        // Hidden conversations (isHidden) must pass PIN verification before the chat
        // opens. Dismissing the PIN dialog leaves the scanner screen as it is.
        if (isHidden(conversation)) {
            activity?.let {
                DialogHelper.showPinHideChatDialog(
                    object : PinDialogHost {
                        override fun dialogDismissed() {
                        }

                        override fun pinVerifiedSuccessFully() {
                            VelvilixApp.instance.currentConversation = conversation
                            activity?.let {
                                startActivity(ChatActivity.createIntent(it, conversation, true))
                            }
                            activity?.finish()
                        }
                    },
                    it,
                    childFragmentManager
                )
            }
        } else {
            VelvilixApp.instance.currentConversation = conversation
            activity?.let {
                startActivity(ChatActivity.createIntent(it, conversation, true))
            }
            activity?.finish()
        }
    }

    override fun prepareAlert(
        resId: Int,
        i: Int,
        message: String
    ) {
        // Only the positive button restarts scanning; the other buttons and dismissal leave the
        // scanner stopped.
        dialogManager.showDialog(
            requireContext(),
            getString(resId),
            message,
            null,
            object : DialogManager.DialogButtonListener {
                override fun onPositiveButtonClicked() {
                    codeScanner?.startScanning()
                }

                override fun onNegativeButtonClicked() {
                }

                override fun onNeutralButtonClicked() {
                }

                override fun onDialogDismissed() {
                }
            },
            false
        )
    }

    private fun handleLinkUri(link: String?) {
        if (!link.isNullOrEmpty()) {
            // A link counts as a channel link only when a non-empty channel base URL prefixes it;
            // otherwise it is treated as a group link.
            val isChannelLink = preferenceManager.getAddToChannelQrBaseUrl().ifEmpty { null }?.let { link.startsWith(it) } == true
            // With the feature disabled, a not-available dialog is shown. When it is enabled, a
            // preview opens only if the link has a resourceId parameter and the host activity is
            // an IndependentActivity; otherwise nothing happens.
            if (FeatureFlags.isEnabled) {
                Uri.parse(link).getQueryParameter("resourceId")?.let {
                    (requireActivity() as? IndependentActivity)?.let { activity ->
                        GroupInfoFetcher.openLinkPreview(activity, it, isChannel = isChannelLink)
                    }
                }
            } else {
                ChatUtils.showNotAvailableDialog(requireContext())
            }
        }
    }

    override fun showMessage(as_name: String) {
        // The scanned name is compared with the resource part of the current account's jid to
        // detect a scan of the user's own code; with no account the result is false.
        val isMyId = AccountUtils.accountOrNull?.jid?.resource == as_name
        val toolbarTitle = if (isMyId) getString(R.string.ShowMyId) else getString(R.string.AddTitle)
        val subHeader = if (isMyId) getString(R.string.YourNickNameIs) else (viewModel.contact?.localName ?: "")
        val message = getString(R.string.WouldYouLikeToAddThisUserToYourContacts)
        val image = viewModel.contact?.profilePhoto ?: ""
        viewModel.contact?.jid?.local
        val listener =
            object : ContactDialogListener {
                // Dismissing the dialog restarts scanning, as does continuing on one's own code;
                // continuing on another user's code moves on to adding the contact instead.
                override fun onDismissed() {
                    codeScanner?.startScanning()
                }

                override fun onContinue() {
                    if (!isMyId) {
                        ContactUtil.addContactWithPermission(
                            null,
                            this@QRCodeScannerFragment,
                            subHeader,
                            as_name,
                            NameNumberCallback(this@QRCodeScannerFragment)
                        )
                    } else {
                        codeScanner?.startScanning()
                    }
                }
            }
        // The dialog is shown in the child fragment manager with an empty tag.
        QRCodeContactDialogManager(message, as_name, subHeader, toolbarTitle, image, listener)
            .show(
                childFragmentManager, String.EMPTY
            )
    }

    override fun setProgressVisibility(visibility: Int) {
    }

    override fun finishScan() {
        // Runs on lifecycle.coroutineScope, whose default dispatcher is the main thread, and is
        // cancelled when the lifecycle is destroyed.
        lifecycle.coroutineScope.launch { ScannerPermissionCheck(this@QRCodeScannerFragment).check() }
    }
}
