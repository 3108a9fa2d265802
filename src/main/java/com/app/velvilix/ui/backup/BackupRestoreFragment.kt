/*
 * Runs a backup and restore screen: button clicks and two LiveData observers are handed to helper
 * listener and handler objects, and backup, import and restore events from the default EventBus
 * become dialogs, snackbars, visibility changes and progress text. The fragment stays registered
 * on the bus from onCreate to onDestroy. Each event's UI work is deferred until the fragment is
 * started, and layout and text changes go through updateLayoutState and setProgressState, which
 * defer again until it is resumed. startRestore and stopImportService start or force-close
 * ImportBackupService, depending on whether it is already running.
 */
package com.app.velvilix.ui.backup

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.app.velvilix.R
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.databinding.FragmentBackupRestoreBinding
import com.app.velvilix.ui.backup.services.ImportBackupService
import events.BackupEvent
import events.BackupRestoreEvent
import events.ImportEvent
import events.RestoreEvent
import kotlinx.coroutines.launch
import listeners.PathClickListener
import app.log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.backup.restore.BackupPathHandler
import app.backup.restore.ClickListener
import app.backup.restore.ImportDialogListener
import app.backup.restore.NoOpBackCallback
import app.backup.restore.RestoreClickListener
import app.backup.restore.RestoreDialogListener
import app.backup.restore.RestorePathHandler
import app.backup.restore.SetTextLambda
import app.backup.restore.SetVisibilityLambda
import app.call.bridge.FeatureFlags
import app.call.bridge.ServiceUtil
import app.call.bridge.ChatUtils2.showSnackbar
import app.chat.backup.MarkBackupRestored
import app.chat.backup.SaveGoogleAccount

class BackupRestoreFragment : Hilt_BackupRestoreFragment<FragmentBackupRestoreBinding>(
    FragmentBackupRestoreBinding::inflate
) {

    override fun initUserInterface(view: View) {
        // Passing this fragment as the lifecycle owner removes the callback automatically when the
        // fragment is destroyed, so it only intercepts back presses while this screen exists.
        requireActivity().onBackPressedDispatcher.addCallback(this, NoOpBackCallback(true))

        viewDataBinding.threeImages.imageOne.setImageResource(R.drawable.ic_backup)
        // The second and third images share the same icon; only the first differs.
        viewDataBinding.threeImages.imageTwo.setImageResource(R.drawable.ic_lost_blue)
        viewDataBinding.threeImages.imageThree.setImageResource(R.drawable.ic_lost_blue)

        viewDataBinding.restoreButton.setOnClickListener(RestoreClickListener(this))
        // The integer passed to each listener is forwarded unchanged along with this fragment.
        viewDataBinding.backupButton.setOnClickListener(ClickListener(this, 0))
        viewDataBinding.pathButton.setOnClickListener(PathClickListener(this, 1))

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed even
        // though the fragment may remain.
        viewModel.statusTextLiveData.observe(viewLifecycleOwner, BackupPathHandler(this)::invoke)
        viewModel.lastBackupTimeLiveData.observe(viewLifecycleOwner, RestorePathHandler(this)::invoke)
    }

    override fun onAccountSelected(account: Account) {
        // viewModelScope outlives the fragment's view, so saving the account is not cancelled by a
        // configuration change.
        viewModel.viewModelScope.launch {
            SaveGoogleAccount(account, viewModel, true).run()
        }
    }

    /**
     * Delivery happens on the main thread, and launchWhenStarted suspends the body until the
     * fragment reaches STARTED, so an event posted while the fragment is stopped is applied when
     * it returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onBackUpRestoreEvents(event: BackupRestoreEvent) {
        lifecycleScope.launchWhenStarted {
            // Any event type not matched here reaches the else branch and is ignored.
            when (event) {
                ImportEvent.Empty -> showErrorDialog(R.string.str_backup_message_no_backup)
                is ImportEvent.FileError -> {
                    showErrorDialog(R.string.str_backup_message_not_valid_file)
                    viewModel.logError("EXCEPTION_IMPORT_BACKUP", event.error)
                }
                is ImportEvent.ReadError -> {
                    showErrorDialog(R.string.str_exception_occurs_while_restore)
                    viewModel.logError("EXCEPTION_IMPORT_BACKUP", event.error)
                }
                is ImportEvent.Snackbar -> {
                    showSnackbar(viewDataBinding.root, event.message)
                    viewModel.logError("EXCEPTION_IMPORT_BACKUP", event.error)
                }
                is RestoreEvent.BackupList -> {
                    val contentMsg = event.messageRes
                    val backups = event.backups
                    Logger2.log("MUCHelper", ">>>>>> ${backups.size}")
                    // The dialog cannot be dismissed by tapping outside, so the user must pick a
                    // button. The layout reset and progress text that follow are both deferred
                    // until the fragment is resumed.
                    dialogManager.showDialog(requireContext(), getString(R.string.str_confirm), getString(contentMsg), getString(R.string.str_restore), getString(R.string.str_continue), ImportDialogListener(this@BackupRestoreFragment, backups)).setCancelable(false)
                    updateLayoutState()
                    setProgressState(R.string.str_restoring_to_new_device, title = R.string.str_continue)
                }
                is ImportEvent.Message -> {
                    showSnackbar(viewDataBinding.root, getString(event.messageRes))
                    // The values are View visibility constants despite the parameter names: 0 is
                    // VISIBLE and 8 is GONE. Here both text views are shown and the progress,
                    // status view and progress background are hidden.
                    updateLayoutState(gonePrimaryText = 0, gonSecondaryText = 0, goneProgress = 8, goneStatusView = 8, goneProgressBg = 8)
                    viewModel.logError("EXCEPTION_IMPORT_BACKUP", event.error)
                }
                is RestoreEvent.Done -> {
                    viewModel.updateLastBackupStatus(false)
                    // Runs on the view model's scope, so marking the backup as restored is not
                    // tied to this fragment's lifecycle.
                    viewModel.viewModelScope.launch {
                        MarkBackupRestored(viewModel).run()
                    }
                    viewDataBinding.statusImage.setImageResource(R.drawable.ic_done)
                    updateLayoutState(gonePrimaryText = 8, gonSecondaryText = 8, goneProgress = 0, goneStatusView = 0)
                    setProgressState(R.string.str_settings_db_restored, positiveButtonTxt = R.string.str_success)
                    val i = event.count
                    // For example, a count of 12 shows "12 " followed by the localized summary
                    // text.
                    viewDataBinding.statusText.text = "$i " + getString(R.string.str_restore_summary)
                    // The safe call skips the reload when no connection service instance is
                    // referenced.
                    XmppConnectionService.xmppConnectionServiceRef?.restoreFromDatabase()
                    val importUserPrefs = event.importUserPrefs
                    if (importUserPrefs) showSnackbar(viewDataBinding.root, getString(R.string.str_restore_data_continue))
                }
                is RestoreEvent.Cancelled -> viewModel.updateLastBackupStatus(false)
                is BackupEvent.Status -> {
                    viewDataBinding.statusImage.setImageResource(R.drawable.ic_upload)
                    // Unlike the defaults, this shows the link and the progress background, and
                    // hides both text views.
                    updateLayoutState(goneLink = 0, gonePrimaryText = 8, gonSecondaryText = 8, goneProgress = 0, goneProgressBg = 0)
                    viewDataBinding.statusText.text = context?.getString(R.string.str_backup_uploading)
                    setProgressState(R.string.str_restoring_to_new_device)
                    viewDataBinding.pathButton.text = event.text
                }
                is ImportEvent.Alert -> displayAlert(messageResourceId = R.string.str_local_backup_success)
                else -> Unit
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Paired with unregister in onDestroy, so events are received for the fragment's whole
        // lifetime, not just its view's.
        EventBus.getDefault().register(BackupRestoreFragment@ this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(BackupRestoreFragment@ this)
    }

    companion object {
        /**
         * Resets the layout to the defaults of updateLayoutState and the text to the defaults of
         * setProgressState before showing a non-cancelable dialog.
         */
        private fun BackupRestoreFragment.showErrorDialog(message: Int) {
            updateLayoutState()
            setProgressState()
            dialogManager.showDialog(requireContext(), getString(R.string.str_confirm), getString(message), getString(R.string.str_continue), getString(R.string.str_cancel), RestoreDialogListener(this)).setCancelable(false)
        }

        fun BackupRestoreFragment.startImportService() {
            requireContext().startService(Intent(requireContext(), ImportBackupService::class.java))
        }

        /**
         * The work is deferred until RESUMED, so calls made while paused take effect once the
         * fragment resumes.
         */
        fun BackupRestoreFragment.setProgressState(messsge: Int = R.string.str_restore_backup_message, title: Int = R.string.str_continue, positiveButtonTxt: Int = R.string.str_restore) {
            lifecycleScope.launchWhenResumed(SetTextLambda(this@setProgressState, title, messsge, positiveButtonTxt))
        }

        /**
         * With the defaults, the link is hidden, both texts and the progress are visible, and the
         * status view and progress background are hidden.
         */
        fun BackupRestoreFragment.updateLayoutState(goneLink: Int = 8, gonePrimaryText: Int = 0, gonSecondaryText: Int = 0, goneProgress: Int = 0, goneStatusView: Int = 8, goneProgressBg: Int = 8) {
            lifecycleScope.launchWhenResumed(SetVisibilityLambda(this@updateLayoutState, goneLink, gonePrimaryText, gonSecondaryText, goneProgress, goneStatusView, goneProgressBg))
        }
    }

    /**
     * There are three cases: not running with an active session only reloads the last backup time;
     * not running with an inactive session starts the service; running force-closes it, then
     * reloads if the session is active.
     */
    fun startRestore() {
        if (!ServiceUtil.isServiceRunning(ImportBackupService::class.java)) {
            if (FeatureFlags.sessionHolder.isActive()) {
                viewModel.loadLastBackupTime()
                return
            }
            startImportService()
        } else {
            stopImportService()
            if (FeatureFlags.sessionHolder.isActive()) viewModel.loadLastBackupTime()
        }
    }

    /**
     * The stop request is another startService call carrying a boolean extra rather than a
     * stopService call. Nothing is sent if the service is not running.
     */
    fun stopImportService() {
        if (ServiceUtil.isServiceRunning(ImportBackupService::class.java)) {
            val intent = Intent(requireContext(), ImportBackupService::class.java)
            intent.putExtra("import_export_service_force_close", true)
            requireActivity().startService(intent)
        }
    }
}
