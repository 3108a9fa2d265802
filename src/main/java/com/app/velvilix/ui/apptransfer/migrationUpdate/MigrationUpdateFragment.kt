/*
 * Drives the screen shown while app data moves between two devices. It reads the role and the
 * transfer metadata from the hosting activity's intent. On the receiving (client) side it sets up
 * the transfer client and starts an import service; otherwise it starts the bridge connection
 * service. From onCreate to onDestroy it receives transfer events over EventBus. A start event
 * arms a repeating 30-second inactivity watchdog, progress events update the label, and success,
 * cancel or connection-lost events clear the shared migrationInProcess flag, cancel the watchdog
 * and leave the screen or offer a restart.
 */
package com.app.velvilix.ui.apptransfer.migrationUpdate

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed

import app.settings.account.AccountSettingsPresenter
import app.settings.account.AccountSettingsView
import app.backup.BackupHelper
import app.ui.helpers.MigrationSupplier
import app.log.Logger2 as Logger
import app.call.SecureSettings
import app.backup.AppTransferEvent
import app.backup.ConnectionEvents
import app.backup.TransferEvents
import app.util4.simpleTagName
import app.call.bridge.DialogManager
import app.call.bridge.LoadingDialogHelper
import app.call.bridge.FeatureFlags
import app.call.bridge.ServiceUtil
import app.migration.ui.BackPressCallback
import app.migration.ui.MigrationUpdateContract
import app.logout.LogoutManager
import app.settings.item.SettingsItem
import app.chatsettings.ChatSocketViewModel
import app.transfer.setTransferClient
import app.transfer.AppTransferMetaData
import app.transfer.TransferCommand

import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.databinding.FragmentMigrationUpdateBinding
import com.app.velvilix.ui.apptransfer.BridgeConnectionService
import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferCrossPlatformService
import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferService
import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferCrossPlatformService
import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferService
import com.app.velvilix.ui.registration.activity.RegistrationActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.math.roundToLong

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MigrationUpdateFragment :
    Hilt_MigrationUpdateFragment<FragmentMigrationUpdateBinding>(
        FragmentMigrationUpdateBinding::inflate
    ),
    MigrationUpdateContract,
    AccountSettingsView
{

    // Pending watchdog coroutine. Each scheduleTimeoutCheck cancels the previous one first, so
    // this fragment keeps at most one check waiting. Success, cancel, connection loss and
    // client-side onUpdateFinished also cancel it.
    private var migrationJob: Job? = null

    // Gets the transfer client set up on the receiving side, and supplies the socketClient or
    // socketServer whose lastActiveTime the watchdog reads.
    private val migrationViewModel: ChatSocketViewModel by viewModels()

    // Used only to log the current account out when a client-side migration is restarted after a
    // lost connection.
    private val backupViewModel: AccountSettingsPresenter by viewModels()

    // Created at most once, on a client-side restart; setLoggedOut dismisses its dialog.
    var progressDialogHolder: LoadingDialogHelper? = null

    // Holds the "chat_back_up_restored" flag, and its environment prefs supply "session_expired".
    @Inject
    lateinit var preferenceManager: SecureSettings

    @Inject
    lateinit var sessionExpiryUtil: LogoutManager

    // Set from the activity intent's "isClientSideProcess" extra and false when it is absent. It
    // picks the import branch or the bridge branch, the socket the watchdog reads, and how
    // navigateAfterMigration leaves the screen.
    var clientSideProcess: Boolean = false

    // Null when the intent lacks "appTransferData" or it is not an AppTransferMetaData. Its
    // migrationPlatform picks the import service.
    var appTransferMetaData: AppTransferMetaData? = null

    // Client side: marks the backup as restored and clears the shared flag on the main dispatcher,
    // but stays on the screen. Server side: finishes the activity, first opening registration if
    // the session expired.
    private fun navigateAfterMigration(fragment: MigrationUpdateFragment) {
        if (fragment.clientSideProcess) { // handling client use case
            Logger.d(fragment.simpleTagName(), "gotoNextScreen")
            fragment.preferenceManager.putBoolean("chat_back_up_restored", true)
            fragment.lifecycleScope.launch(fragment.mainDispatcher) {
                // Clearing the flag makes any pending watchdog check end its chain without
                // navigating again.
                migrationInProcess = false
            }
        } else { // handling server use case
            Logger.d(fragment.simpleTagName(), "openRegistrationActivity")
            fragment.openRegistrationIfSessionExpired()
        }
    }

    // Does nothing on the sending side. On the receiving side it stops the watchdog and starts the
    // import service again. The platform test treats null metadata as a mismatch:
    // null.contentEquals("IOS_TO_ANDROID") is false, so ImportAppTransferService is used.
    override fun onUpdateFinished() {
        if (clientSideProcess) {
            migrationJob?.cancel(null)
            val importAppTransferService =
                if (appTransferMetaData?.migrationPlatform
                        .contentEquals("IOS_TO_ANDROID")
                ) {
                    // ios to android
                    ImportAppTransferCrossPlatformService::class.java
                } else {
                    ImportAppTransferService::class.java
                }
            Intent(requireContext(), importAppTransferService)
                .apply {
                    // This second start differs from the one in initUserInterface only by carrying
                    // this extra.
                    this.putExtra("process_app_transfer_data", true)
                }.also {
                    ServiceUtil.startServiceSafely(it)
                }
        }
    }

    override fun showItems(list: ArrayList<SettingsItem>) {

    }

    // Order matters: navigators are set before any transfer work begins, and the role and metadata
    // are read from the intent before the branch uses them.
    override fun initUserInterface(view: View) {
        migrationViewModel.setNavigator(this)
        backupViewModel.setNavigator(this)

        //------------------------------------FOR NAVIGATING THIS FRAGMENT TO CLIENT SIDE ---------------------------------------------------------------------------

        clientSideProcess = requireActivity().intent.extras?.getBoolean(
            "isClientSideProcess",
            false
        ) ?: false

        // API 33+ uses the typed getSerializableExtra; older versions use the untyped call with a
        // safe cast. Both give null when the extra is missing.
        appTransferMetaData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().intent
                .getSerializableExtra("appTransferData", AppTransferMetaData::class.java)
        } else {
            (requireActivity().intent.getSerializableExtra("appTransferData") as? AppTransferMetaData)
        }

        val callback = BackPressCallback(true)
        // The callback is bound to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        Logger.d(
            "app transfer meta data",
            "isClientSideDataReceivingProcess : $clientSideProcess appTransferMetaData : $appTransferMetaData"
        )

//----------------------------------------------------code for client when its called from the main process -----------------------------------------------

        when (clientSideProcess) {
            // The transfer client is configured only when metadata arrived, but the import service
            // is started either way.
            true -> {
                Logger.d("app transfer meta data", "appTransferMetaData $appTransferMetaData")
                // connect to the sender when transfer meta data was received
                if (appTransferMetaData != null) {
                    appTransferMetaData!!.let {
                        migrationViewModel.setTransferClient(
                            it.ip,
                            it.fileSize,
                            it.fileName,
                            it.migrationPlatform
                        )
                    }
                }
                // for ios to android, we need a different service
                // -----------------------------------------------------
                val importAppTransferService =
                    if (appTransferMetaData?.migrationPlatform
                            .contentEquals("IOS_TO_ANDROID")
                    ) {
                        // ios to android
                        ImportAppTransferCrossPlatformService::class.java
                    } else {
                        ImportAppTransferService::class.java
                    }
                // -----------------------------------------------------
                Intent(requireContext(), importAppTransferService)
                    .also {
                        ServiceUtil.startServiceSafely(it)
                    }
            }
            // The bridge is started only on API 26+ and only when it is not already running, so a
            // recreated screen does not send START twice. Below API 26 nothing is started here.
            false -> {
                // start the bridge service if it is not running yet
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ServiceUtil
                        .isServiceRunning(
                            BridgeConnectionService::class.java
                        )
                ) {
                    Intent(
                        requireActivity(),
                        BridgeConnectionService::class.java
                    ).apply {
                        this.action = TransferCommand.START.toString()
                    }.also { requireActivity().startService(it) }

                }
            }
        }
    }

    // The registration screen opens with NEW_TASK|CLEAR_TASK only when "session_expired" is true.
    // The current activity is finished in both cases.
    private fun openRegistrationIfSessionExpired() {
        if (preferenceManager.getEnvironmentPrefs()
                .getBoolean("session_expired", false)
        ) {
            Logger.d(simpleTagName(), "openRegistrationActivity")
            // now finishing all the activity and starting registration activity
            val intent = Intent(requireContext(), RegistrationActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        requireActivity().finish()
    }

    // As a sticky main-thread subscriber, this receives at registration in onCreate any matching
    // sticky event posted earlier. Only the start event is removed from the sticky cache here, so
    // it is not replayed to a later registration.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAppTransferEvents(event: AppTransferEvent) {

        when (event) {
            is TransferEvents.TransferStartEvent -> {
                if (!migrationInProcess) {
                    migrationInProcess = true
                }
                // schedule to navigate to next screen on timeout
                scheduleTimeoutCheck()
                EventBus.getDefault().removeStickyEvent(event)
            }

            is TransferEvents.TransferEventsImportSuccess -> {
                Logger.e(simpleTagName(), "ImportAppTransferSuccess true")
                // Runs only when a service instance is currently referenced.
                XmppConnectionService.xmppConnectionServiceRef?.restoreFromDatabase()
                // stops the timeout check from navigating after a successful transfer
                migrationInProcess = false
                migrationJob?.cancel(null)
                preferenceManager.putBoolean("chat_back_up_restored", true)

                // Navigation is posted to the main dispatcher rather than run inside the event
                // callback.
                lifecycleScope.launch(mainDispatcher) {
                    navigateAfterMigration(this@MigrationUpdateFragment)
                }
            }

            is TransferEvents.TransferCancelEvent -> {
                // The bridge is stopped right away. Deleting backups and leaving wait in a
                // lifecycleScope coroutine, and withResumed holds navigation until the fragment is
                // resumed, so nothing starts from a backgrounded screen.
                stopBridgeService()
                // reset import/export data and leave the screen once it is resumed
                lifecycleScope.launch {
                    BackupHelper.deleteBackupFiles(requireContext())
                    migrationInProcess = false
                    migrationJob?.cancel(null)
                    withResumed {
                        openRegistrationIfSessionExpired()
                    }
                }
            }

            is TransferEvents.TransferProgressEvent -> {
                // progress is a percentage. Example: progress 25 of totalSize 2,000,000 gives 0.25
                // × 2,000,000 = 500,000, shown as both sizes plus "(25 %)". Updates are skipped
                // while the fragment is not visible, and any failure is only logged.
                val totalSize = event.totalSize
                val progress = event.progress
                if (isVisible) {
                    try {
                        val processedData = (progress / 100.0 * totalSize).roundToLong()
                        viewDataBinding.label.text = "${FileUtils.readableFileSize(processedData)} of " +
                            "${FileUtils.readableFileSize(totalSize)} (${progress} %)"
                    } catch (e: Exception) {
                        Logger.e(
                            simpleTagName(),
                            "error while updating migration ui ${e.localizedMessage}"
                        )
                    }

                }
            }

            is ConnectionEvents.ConnectionLostEvent -> {
                // The flag and watchdog are cleared at once. The dialog appears only once the
                // fragment is resumed and cannot be cancelled, so the user must pick restart or
                // cancel. Cancel leaves via navigateAfterMigration.
                migrationInProcess = false
                migrationJob?.cancel(null)
                lifecycleScope.launch {
                    withResumed {
                        dialogManager.showAlertDialog(
                            requireContext(),
                            getString(R.string.connection_lost),
                            getString(R.string.connection_lost_please_restart_migration_message),
                            getString(R.string.restart),
                            getString(R.string.cancel),
                            object : DialogManager.DialogClickListener {
                                override fun onDialogDismissed() {}

                                override fun onNegativeButtonClicked() {
                                    navigateAfterMigration(this@MigrationUpdateFragment)
                                }

                                override fun onNeutralButtonClicked() {}

                                override fun onPositiveButtonClicked() {
                                    // Client restart: when FeatureFlags.isConnected() is true, it
                                    // shows a loading dialog and logs out through backupViewModel.
                                    // Otherwise it calls setLoggedOut(true) directly. Server
                                    // restart: it deletes backup files and leaves the screen.
                                    if (clientSideProcess) {
                                        Logger.d(this@MigrationUpdateFragment.simpleTagName(), "restartMigration")
                                        if (FeatureFlags.isConnected()) {
                                            // The holder is created only once; if the fragment has
                                            // no activity at that moment, it is created but
                                            // nothing is shown.
                                            if (progressDialogHolder == null) {
                                                progressDialogHolder = LoadingDialogHelper(null)
                                                if (activity != null) {
                                                    progressDialogHolder?.showLoading(
                                                        activity as Activity,
                                                        getString(R.string.progress_dialog_default_message)
                                                    )
                                                }
                                            }
                                            // Logout runs only when an account exists.
                                            AccountUtils.getAccountOrNull()?.let {
                                                backupViewModel.logout(it)
                                            }
                                        } else {
                                            setLoggedOut(true)
                                        }
                                    } else {
                                        Logger.d(this@MigrationUpdateFragment.simpleTagName(), "restartMigration")
                                        BackupHelper.deleteBackupFiles(requireContext())
                                        openRegistrationIfSessionExpired()
                                    }
                                }
                            },
                            isCancelable = false
                        )
                    }
                }
                // This runs immediately, before the dialog, which waits in the coroutine for the
                // resumed state.
                stopImportExportServices()

            }

            else -> {
                // ignore
            }
        }
    }

    // Registration spans onCreate to onDestroy, so events can arrive while the view is hidden or
    // stopped. That is why progress checks isVisible and dialogs wait for the resumed state.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // register event bus
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregister event bus
        EventBus.getDefault().unregister(this)
    }

    // After 30 s on the IO dispatcher it measures how long the active socket has been idle. If
    // migrationInProcess is still set and the idle time exceeds 120,000 ms, it shows a toast and
    // navigates on the main dispatcher. If the flag is set but the socket is not yet idle that
    // long, it schedules itself again. Example: 100 s idle at one check reschedules, and the next
    // check, about 130 s idle, navigates. Once the flag is false, the chain stops.
    private fun scheduleTimeoutCheck() {
        migrationJob?.cancel(null)
        Logger.d(simpleTagName(), "scheduleNextScreenNavigationOnTimeOut")
        migrationJob = lifecycleScope.launch(ioDispatcher) {
            delay(30_000) // every 30 secs check for timeout
            val currentTime = System.currentTimeMillis()
            val lastProgressTime = migrationViewModel.let {
                if (clientSideProcess) {
                    it.socketClient.lastActiveTime
                } else {
                    it.socketServer.lastActiveTime
                }
            }
            val timeSinceLastProgress = currentTime - lastProgressTime
            Logger.d(
                simpleTagName(),
                "Last progress received: $timeSinceLastProgress ms ago ,migrationInProcess= $migrationInProcess"
            )
            // if migration status is already stop do nothing
            if (migrationInProcess) {
                if (timeSinceLastProgress > 120_000) { // 2 minutes (120 seconds)
                    // The toast and navigation touch UI, so they are moved to the main dispatcher.
                    withContext(mainDispatcher) {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.migration_completed),
                            Toast.LENGTH_SHORT
                        ).show()
                        navigateAfterMigration(this@MigrationUpdateFragment)
                    }
                } else {
                    // This call cancels the job it runs in, which is already finishing, and stores
                    // the newly launched job in migrationJob.
                    scheduleTimeoutCheck()
                }
            }
        }
    }

    override fun prepareAlert(alertTitleResId: Int, dialogId: Int, message: String) {

    }

    // For each of the four transfer services currently running, it delivers the force-close extra
    // through startService. The bridge is stopped last, after all of them.
    internal fun stopImportExportServices() {
        // stop import/export services
        if (ServiceUtil.isServiceRunning(ImportAppTransferCrossPlatformService::class.java)) {
            Intent(
                requireContext(),
                ImportAppTransferCrossPlatformService::class.java
            ).also {
                it.putExtra("import_export_service_force_close", true)
                requireActivity().startService(it)
            }
        }
        if (ServiceUtil.isServiceRunning(ImportAppTransferService::class.java)) {
            Intent(
                requireContext(),
                ImportAppTransferService::class.java
            ).also {
                it.putExtra("import_export_service_force_close", true)
                requireActivity().startService(it)
            }
        }
        if (ServiceUtil.isServiceRunning(ExportAppTransferService::class.java)) {
            Intent(
                requireContext(),
                ExportAppTransferService::class.java
            ).also {
                it.putExtra("import_export_service_force_close", true)
                requireActivity().startService(it)
            }
        }
        if (ServiceUtil.isServiceRunning(ExportAppTransferCrossPlatformService::class.java)) {
            Intent(
                requireContext(),
                ExportAppTransferCrossPlatformService::class.java
            ).also {
                it.putExtra("import_export_service_force_close", true)
                requireActivity().startService(it)
            }
        }
        // at last stop bridge transfer service
        stopBridgeService()
    }

    // Mirrors the START in initUserInterface: STOP is sent only on API 26+ and only while the
    // bridge is running.
    private fun stopBridgeService() {
        // stop bridge transfer service if running
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ServiceUtil.isServiceRunning(
                BridgeConnectionService::class.java
            )
        ) {
            android.content.Intent(
                requireActivity(),
                BridgeConnectionService::class.java
            ).apply {
                this.action = TransferCommand.STOP.toString()
            }.also { requireActivity().startService(it) }
        }

    }


    // The loading dialog is dismissed whether or not logout follows. Logout, with sessionExpired
    // false, runs only when the flag is true, after an away presence is sent for the current
    // account, if any.
    override fun setLoggedOut(openRegistrationScreen: Boolean) {
        // dismiss progress dialog
        progressDialogHolder?.dialog?.dismiss()
        if (openRegistrationScreen) {
            XmppConnectionService.xmppConnectionServiceRef?.sendAwayPresence(AccountUtils.getAccountOrNull())
            sessionExpiryUtil.logout(
                sessionExpired = false,
                onComplete = MigrationSupplier(this, 1),
            )
        }
    }

    override fun setProgressVisibility(visibility: Int) {
        TODO("Not yet implemented")
    }


    // Shared by every instance and outliving any one fragment. A start event sets it; success,
    // cancel, connection loss and client-side navigation clear it; the watchdog reads it to decide
    // whether to keep checking.
    companion object {
        var migrationInProcess = false
    }
}
