/*
 * Runs the sending side of an app transfer. On view setup it reads conversation lists from the
 * arguments, starts one of two export services and observes the view model's QR bitmap and state.
 * The service reports back through EventBus events. A Ready event stores the export id, file name
 * and size, then calls uploadBackup, which asks the view model to build and upload a QR for a
 * local address. A connectivity callback keeps networkAvailable current and regenerates the QR
 * when the device's local address changes. The cancel and app-lock paths stop the view model's
 * server before the screen is left.
 */
package com.app.velvilix.ui.apptransfer.qr

import android.content.Context.BATTERY_SERVICE
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.BatteryManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.avatar.ui.AvatarBinder
import app.backup.BackupHelper
import app.log.Logger2
import app.call.SecureSettings
import app.call.bridge.DialogManager
import app.call.bridge.ServiceUtil
import app.call.bridge.ChatUtils2.showSnackbar
import callbacks.BackPressedCallback
import app.transfer.callbacks.QrAndPlaceCallback
import callbacks.RestartExportCallback
import callbacks.RetryDialogCallback
import callbacks.StateObserverCallback
import com.app.velvilix.databinding.FragmentAppTransferQRBinding
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferCrossPlatformService
import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferService
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.backup.AppTransferEvent
import app.backup.ConnectionEvents
import app.backup.TransferEvents
import app.call.bridge.ChatUtils2.setKeepScreenOn
import java.io.IOException
import javax.inject.Inject

@AndroidEntryPoint
class AppTransferQRFragment :
    Hilt_AppTransferQRFragment<FragmentAppTransferQRBinding>(FragmentAppTransferQRBinding::inflate) {

    @Inject lateinit var preferenceManager: SecureSettings
    private val viewModel by viewModels<QrTransferViewModel>()

    /**
     * Stays null until a TransferEvents.Ready event sets it; uploadBackup passes it on unchanged,
     * so a call before Ready sends null.
     */
    private var exportId: String? = null
    private var fileName: String = ""
    private var fileSize : Long = 0
    private var conversationIds: ArrayList<String>? = null
    private var hiddenConversationUuids: ArrayList<String>? = null
    private var conversationUuids: ArrayList<String>? = null
    /**
     * Starts false and is changed only by networkCallback. If a Ready event arrives before
     * onAvailable has run, uploadBackup shows the network dialog instead of generating a QR.
     */
    private var networkAvailable = false
    /**
     * Only ever set to true, so the IP-change dialog appears at most once per fragment instance,
     * however many times the address changes.
     */
    private var ipChangeDialogShown = false
    private var isFromCrossPlatform = false

    override fun initUserInterface(view: View) {
        // Set Toolbar Title
        val fragment = activity as? BaseSettingsActivity
        fragment?.setToolbarTitle(getString(R.string.export_account_screen_title))

        // On Back Press Handler
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressedCallback(this@AppTransferQRFragment)
        )

        // These keys are the same ones startExportService writes into the service intent. A
        // missing list stays null and is forwarded as a null extra. A missing flag reads as false,
        // which selects the non-cross-platform service.
        arguments?.run {
            conversationIds = getStringArrayList("migration_conversations_list")
            hiddenConversationUuids = getStringArrayList("migration_hidden_conversations_list_uuid")
            conversationUuids = getStringArrayList("migration_conversations_list_uuid")
            isFromCrossPlatform = getBoolean("isFromCrossPlatform")
        }

        // Observe QR Bitmap
        viewModel.qrBitmap.observe(viewLifecycleOwner, ObserverAdapter(QrAndPlaceCallback(this, 0)))
        // Observe Upload State
        viewModel.state.observe(viewLifecycleOwner, ObserverAdapter(StateObserverCallback(this, 0)))

        // Start export service
        startExportService()

        with(viewDataBinding.form) {
            subtitle.text = preferenceManager.getNickName()
            AvatarBinder.bindAvatar(avatar, AccountUtils.getAccountOrNull(), false)
            title.text = getString(R.string.all_qr_code_title)
        }

        // Show dialog instructing user to charge device above 20%
        val batteryMgr = requireContext().getSystemService(BATTERY_SERVICE) as BatteryManager
        // The capacity property is a percentage. At 15 the warning shows; at exactly 20 it does
        // not. The dialog is cancelable, and the export runs regardless.
        val currentBatteryLevel = batteryMgr.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        val requiredBatteryLevelForMigration = 20

        if (currentBatteryLevel < requiredBatteryLevelForMigration) {
            dialogManager.showInfoDialog(
                requireContext(),
                getString(R.string.app_name),
                getString(R.string.low_battery_warning, requiredBatteryLevelForMigration),
                cancelable = true,
            )
        }

        // find IP Address Change
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // The callback is registered each time the view is set up and unregistered in
        // onDestroyView, so its lifetime follows the view rather than the fragment.
        val cm = context?.getSystemService(ConnectivityManager::class.java)
        cm?.registerNetworkCallback(networkRequest, networkCallback)
        // The screen is kept on for the whole transfer. Leaving through the cancel, retry or
        // network dialogs turns this off again.
        setKeepScreenOn(activity, true)
    }

    /**
     * The service class depends on isFromCrossPlatform. Retry-on-failure is always sent as false,
     * and the conversation lists come from the arguments read in initUserInterface, so that step
     * must run first.
     */
    fun startExportService() {
        val intent = if (isFromCrossPlatform) {
            Intent(requireContext(), ExportAppTransferCrossPlatformService::class.java)
        } else {
            Intent(requireContext(), ExportAppTransferService::class.java)
        }
        intent.apply {
            putExtra("retry_backup_export_on_failure", false)
            putStringArrayListExtra("migration_conversations_list", conversationIds)
            putStringArrayListExtra("migration_conversations_list_uuid", conversationUuids)
            putStringArrayListExtra("migration_hidden_conversations_list_uuid", hiddenConversationUuids)
            ServiceUtil.startServiceSafely(this)
        }
    }

    /**
     * With no address given, the current local IP is used. When offline, choosing OK calls this
     * again with no address. That re-reads the IP and re-checks networkAvailable, so the dialog
     * reappears until a network is up. Cancel leaves the screen.
     */
    fun uploadBackup(address: String? = null) {
        // Re-generate the QR for the current address
        if(networkAvailable) {
            viewModel.generateAndUploadQr(
                exportId,
                fileName,
                fileSize,
                isFromCrossPlatform,
                address ?: BackupHelper.getLocalIpAddress()
            )
        } else {
            dialogManager.showConfirmDialog(
                requireContext(),
                getString(R.string.app_name),
                getString(R.string.network_not_available_dialog_message),
                getString(R.string.ok),
                getString(R.string.cancel)
            ,
            object :DialogManager.DialogButtonListener{
                override fun onPositiveButtonClicked() {
                    // re-initiate the backup/QR process.
                    uploadBackup()
                }

                override fun onNeutralButtonClicked() {

                }

                override fun onNegativeButtonClicked() {
                    setKeepScreenOn(activity, false)
                    findNavController().popBackStack()
                }

                override fun onDialogDismissed() {
                }
            },
            false)
        }
    }

    /**
     * Delivered on the main thread. launchWhenCreated holds the block until the lifecycle is at
     * least CREATED before it touches the binding or dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppTransferEvents(event: AppTransferEvent) {
        lifecycleScope.launchWhenCreated {
            when (event) {
                is TransferEvents.Ready -> {
                    exportId = event.exportId
                    // A null file name becomes an empty string before it reaches the view model.
                    fileName = event.fileName ?:""
                    fileSize = event.fileSize
                    uploadBackup()
                    viewDataBinding.form.progress.visibility  = View.GONE
                }
                is ConnectionEvents.Error-> {
                    viewDataBinding.form.progress.visibility  = View.GONE
                    // Only IOException offers the retry dialog. Any other error just shows its
                    // message in a snackbar, or an empty one if the message is null.
                    if(event.cause is IOException){
                        dialogManager.showConfirmDialog(
                            requireContext(),
                            getString(R.string.app_name),
                            getString(R.string.retry_backup_dialog_message),
                            getString(R.string.ok),
                            getString(R.string.cancel),
                            RetryDialogCallback(this@AppTransferQRFragment),
                            false
                        )
                    }else{
                        showSnackbar(viewDataBinding.root, event.cause.message.orEmpty())
                    }
                }
                is AppTransferEvent.Loading->{
                    viewDataBinding.form.progress.visibility  = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, not just while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregister the network callback
        val cm = context?.getSystemService(ConnectivityManager::class.java)
        cm?.unregisterNetworkCallback(networkCallback)
    }

    /**
     * A single callback instance is used, so the same object can be passed to both
     * registerNetworkCallback and unregisterNetworkCallback.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            networkAvailable = true
            lifecycleScope.launchWhenCreated {
                // Nothing is compared until a QR has been generated, because lastAddress is null
                // before that. A network that appears before the first Ready event changes only
                // the flag.
                val existingAddress = viewModel.lastAddress
                existingAddress?.let {
                    val newAddress = BackupHelper.getLocalIpAddress()
                    // For example, if the QR was made for address A and the reconnect yields B,
                    // uploadBackup(B) runs. networkAvailable was set true just above, so it goes
                    // straight to generateAndUploadQr.
                    if(newAddress != existingAddress){
                        Logger2.debug(simpleTagName(this@AppTransferQRFragment),"Detected different: ipAddress= $newAddress")
                        uploadBackup(newAddress)
                        if(!ipChangeDialogShown){
                            // The flag starts false, so this flip sets it to true.
                            ipChangeDialogShown = !ipChangeDialogShown
                            dialogManager.showInfoDialog(
                                requireContext(),
                                getString(R.string.app_name),
                                getString(R.string.ip_changed_dialog_message),
                                onDismissCallback = RestartExportCallback(this@AppTransferQRFragment),
                                cancelable = true
                            )
                        }
                    }
                }
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Only the flag changes; the QR already on screen stays. The next uploadBackup call
            // goes to the network dialog until onAvailable runs again.
            networkAvailable = false
            Logger2.info(simpleTagName(this), "Network is Lost.")
        }
    }

    override fun onResume() {
        super.onResume()
        // Close the screen when the app is locked.
        if (VelvilixApp.instance.isLocked) {
            viewModel.stopServer()
            activity?.finish()
        }
    }

    fun showCancelDialog() {
        // Unlike the retry and network dialogs, this one is cancelable and has an empty title.
        // Only the Yes button acts; Back and dismissal leave the transfer running.
        dialogManager.showConfirmDialog(
            requireContext(),
            "",
            requireContext().getString(R.string.cancel_data_sync_message),
            getString(R.string.yes),
            requireContext().getString(R.string.back),
            object : DialogManager.DialogButtonListener {
                override fun onPositiveButtonClicked() {
                    // Cancel the QR or backup
                    viewModel.stopServer()
                    setKeepScreenOn(activity, false)
                    findNavController().popBackStack()
                }
                override fun onNeutralButtonClicked() {}
                override fun onNegativeButtonClicked() {}
                override fun onDialogDismissed() {}
            },
            true
        )
    }
}
