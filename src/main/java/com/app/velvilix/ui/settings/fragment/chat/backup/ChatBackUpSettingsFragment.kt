/*
 * Shows the chat backup settings list and drives manual and scheduled backups from it. The view
 * model supplies the items and stored preferences. This fragment starts or stops
 * ExportBackupService, sets or cancels a repeating AlarmManager broadcast to AlarmReceiver, and
 * mirrors backup progress from EventBus events onto the progress bar, progress text, status text
 * and cancel button. Subtitles for the schedule and account rows are computed on defaultDispatcher
 * and applied to the adapter on mainDispatcher. While ExportBackupService is running, item clicks
 * and switch changes are refused with a message.
 */
package com.app.velvilix.ui.settings.fragment.chat.backup

import android.accounts.Account
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.backup.BackupAction
import app.chat.backup.BackupNavigator
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.ui.backup.services.ExportBackupService
import com.app.velvilix.ui.backup.services.ImportBackupService
import com.app.velvilix.ui.backup.utils.AlarmReceiver
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.call.bridge.ServiceUtil
import app.call.bridge.ChatUtils2.showSnackbar
import app.callbacks2.ConsentListener
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentChatBackUpSettingsBinding
import events.BackupRestoreEvent
import events.BackupStatusEvent
import events.ExportBackupEvent
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.settings3.SettingsAdapter
import app.settings.item.SettingsItem
import app.settings.model.SettingsKey
import app.util4.empty

@AndroidEntryPoint
class ChatBackUpSettingsFragment :
    Hilt_ChatBackUpSettingsFragment<FragmentChatBackUpSettingsBinding>(FragmentChatBackUpSettingsBinding::inflate),
    BackupNavigator, OnItemClickListener, ConsentListener {

    /**
     * Created in onCreate, before initUserInterface attaches it to the recycler view, so it is
     * initialised whenever the view is built.
     */
    lateinit var settingsItemAdapter: SettingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is set before loadAllBackUpItems, so a showItems callback from the load
        // reaches this fragment and finds the adapter already created.
        viewModel.setNavigator(this)
        settingsItemAdapter = SettingsAdapter(this, this)
        viewModel.loadAllBackUpItems()
        // Paired with the unregister in onDestroy. onBackUpRestoreEvents is the only @Subscribe
        // method in this class.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * After the list is replaced, the schedule and account rows get their summaries recomputed
     * asynchronously from stored values.
     */
    override fun showItems(items: ArrayList<SettingsItem>) {
        settingsItemAdapter.setItems(items)
        refreshScheduleSubtitle()
        refreshAccountSubtitle()
    }

    override fun initUserInterface(view: View) {
        (activity as? BaseSettingsActivity)?.setToolbarTitle(getString(R.string.chat_details_settings_backup_title))
        viewDataBinding.settingsRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = settingsItemAdapter
        }
        viewDataBinding.backupButton.setOnClickListener {
            // String() passes an empty dialog message. Only the positive button does anything; the
            // other three callbacks are empty.
            DialogManager().show(requireContext(), getString(R.string.CHAT_BACKUP_NOW), String(), negativeButtonText = getString(R.string.cancel), listener = object : DialogManager.DialogButtonListener {
                override fun onPositiveButtonClicked() {
                    runBackupNow()
                }

                override fun onNegativeButtonClicked() {

                }

                override fun onNeutralButtonClicked() {

                }

                override fun onDialogDismissed() {

                }
            })
        }
        viewDataBinding.cancelBackupButton.setOnClickListener {
            // The service is stopped directly here, and no visibility is changed. The progress
            // views change only when a later event is handled.
            requireContext().stopService(Intent(requireContext(), ExportBackupService::class.java))
        }
        viewModel.updateLastBackupStatus(true)
        // When the view is created while an export is already running, the progress, progress text
        // and cancel button are shown again. Otherwise all four views are hidden.
        if (ServiceUtil.isServiceRunning(
                ExportBackupService::class.java
            )
        )
            setViewVisibilities(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE)
        else setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE)
        // Null values are skipped, so the last non-null text stays on screen.
        viewModel.statusTextLiveData.observe(viewLifecycleOwner) { status ->
            status?.let {
                viewDataBinding.progressText.text = it
            }
        }
        viewModel.lastBackupTimeLiveData.observe(viewLifecycleOwner) { time ->
            time?.let {
                viewDataBinding.backupStatusText.text = it
            }
        }
    }

    override fun onAccountSelected(account: Account) {
        // The flag here is false, while the ErrorEvent branch clears the account with true.
        viewModel.saveGoogleAccount(account, false)
        refreshAccountSubtitle()
    }

    /**
     * MAIN thread mode lets every branch touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onBackUpRestoreEvents(event: BackupRestoreEvent) {
        when (event) {
            is ExportBackupEvent.Failed -> {
                // Only a failure that arrives while the progress bar is visible switches the views
                // to the status text and shows the message. The error is logged in every case.
                if (viewDataBinding.backupProgressBar.isVisible) {
                    setViewVisibilities(View.GONE, View.GONE, View.VISIBLE, View.GONE)
                    showMessage(viewDataBinding.root, event.messageRes)
                }
                viewModel.logError(
                    "EXCEPTION_EXPORT_BACKUP",
                    event.error
                )
            }

            is ExportBackupEvent.UploadFailed -> {
                showMessage(viewDataBinding.root, R.string.backup_failed)
                viewModel.logError("EXCEPTION_EXPORT_BACKUP", event.error)
            }

            is BackupStatusEvent.Stopped -> {
                showMessage(viewDataBinding.root, event.messageRes)
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE)
                viewModel.updateLastBackupStatus(
                    true,
                )
            }

            is BackupRestoreEvent.InProgress -> {
                setViewVisibilities(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE)
            }

            is ExportBackupEvent.ErrorEvent -> {
                // The stored account is cleared, so the account row then shows the first name
                // readAccountNames returns, or the sign-in text if there is none.
                viewModel.saveGoogleAccount(null, true)
                showMessage(viewDataBinding.root, R.string.backup_account_invalid)
                refreshAccountSubtitle()
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE)
                viewModel.logError("EXCEPTION_EXPORT_BACKUP", event.error)
            }

            is ExportBackupEvent.Cancelled -> {
                setViewVisibilities(View.GONE, View.GONE, View.GONE, View.GONE)
            }

            is BackupStatusEvent.Completed -> {
                showMessage(viewDataBinding.root, R.string.backup_completed)
                viewModel.updateLastBackupStatus(
                    true,
                )
            }

            // Done is matched as a value rather than with is. It produces the same message and
            // status refresh as Completed.
            BackupStatusEvent.Done -> {
                showMessage(viewDataBinding.root, R.string.backup_completed)
                viewModel.updateLastBackupStatus(
                    true,
                )
            }

            is BackupRestoreEvent.Preparing -> {
                showMessage(viewDataBinding.root, R.string.backup_preparing)
            }

            is ExportBackupEvent.ErrorMessage -> {
                showSnackbar(viewDataBinding.root, event.message)
                viewModel.logError("EXCEPTION_EXPORT_BACKUP", event.error)
            }

            else -> {
                // Any event type not listed above shows invalid_state.
                showMessage(viewDataBinding.root, R.string.invalid_state)
            }
        }

    }

    override fun onItemClick(position: Int, view: View) {
        // Item actions are blocked while an export runs, so the schedule and account cannot change
        // mid-backup.
        if (ServiceUtil.isServiceRunning(ExportBackupService::class.java))
            showMessage(viewDataBinding.root, R.string.can_not_perform_action)
        else
            when (settingsItemAdapter.getItems()[position].nestedSettings) {
                SettingsKey.CHAT_SCHEDULE_BACKUP -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        val currentInterval = viewModel.runInViewModelScope()
                        // indexOfFirst returns -1 when the stored interval matches no entry, and
                        // the dialog then opens with no choice checked. The labels are the enum
                        // names, in entries order.
                        val checkedPosition = BackupInterval.entries.indexOfFirst { it.interval == currentInterval }
                        AlertDialog.Builder(requireContext())
                            .setSingleChoiceItems(
                                BackupInterval.entries.map { it.name }.toTypedArray(),
                                checkedPosition
                            ) { dialog, which ->
                                scheduleBackupAt(which)
                                // Picking an entry schedules it straight away, with no confirm
                                // step.
                                dialog.dismiss()
                            }
                            .show()
                    }
                }

                SettingsKey.CHAT_GOOGLE_ACCOUNT -> showAccountPicker(getString(R.string.backup_select_google_account))
                else -> Unit
            }
    }

    override fun onItemLongClick(position: Int, view: View?) {

    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // canScheduleExactAlarms only exists from Android S, hence the version check.
            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Without exact alarm permission, fall back to manual backups
            if (!alarmManager.canScheduleExactAlarms()) {
                // This runs on every resume, so each return to this screen without the permission
                // writes ON_TAP again and refreshes the schedule subtitle.
                viewLifecycleOwner.lifecycleScope.launch(defaultDispatcher) {
                    viewModel.saveBackupInterval(BackupInterval.ON_TAP.interval)
                    withContext(mainDispatcher) {
                        refreshScheduleSubtitle()
                    }
                }
            }
        }
    }

    override fun prepareAlert(type: Int, code: Int, message: String) {

    }

    override fun onConsentChanged(consent: Boolean, settingsType: SettingsKey) {
        if (ServiceUtil.isServiceRunning(ExportBackupService::class.java)) {
            // The switch has already flipped visually, so the matching item is found by key to
            // undo it.
            val settingsItem = settingsItemAdapter.getItems().firstOrNull { it.nestedSettings == settingsType }
            settingsItem?.let { item ->
                item.expanded = !consent //To Revert the switchCompat
                // Posting defers the change notification until after the current switch callback
                // has returned.
                viewDataBinding.settingsRecyclerView.post(Runnable {
                    settingsItemAdapter.notifyItemChanged(settingsItemAdapter.getItems().indexOf(item))
                })
            }
            showMessage(viewDataBinding.root, R.string.can_not_perform_action)
        } else
            when (settingsType) {
                // Only these two keys are persisted; any other key is ignored.
                SettingsKey.CHAT_BACKUP_VIDEO_ALSO -> viewModel.saveIncludeBackupVideos(consent)
                SettingsKey.CHAT_BACKUP_USER_CELLULAR -> viewModel.saveCellularBackup(consent)
                else -> Unit
            }

    }

    /**
     * The arguments go in this order: progress bar, progress text, status text, cancel button.
     */
    private fun setViewVisibilities(
        progressVisibility: Int,
        progressTextVisibility: Int,
        statusTextVisibility: Int,
        cancelVisibility: Int
    ) {
        viewDataBinding.run {
            backupProgressBar.visibility = progressVisibility
            progressText.visibility = progressTextVisibility
            backupStatusText.visibility = statusTextVisibility
            cancelBackupButton.visibility = cancelVisibility
        }
    }

    private fun scheduleBackupAt(position: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            scheduleBackupAlarm(position)
        }
    }

    private fun scheduleBackupAlarm(position: Int) {
                // position is the dialog index, which matches entries order because the labels
                // were built from the same list.
                val intervalMilli = BackupInterval.entries[position].interval
                val backUpInterval = BackupInterval.entries[position]
                // Periodic backups start at 02:00 AM on the day one interval from now
                val timeInMills: Long = when (backUpInterval) {
                    BackupInterval.DAILY, BackupInterval.WEEKLY, BackupInterval.MONTHLY -> {
                        // Only the date of now plus one interval is kept; the time of day is
                        // replaced. For example, a DAILY pick at 14:30 yields 02:00:00 AM of the
                        // next calendar day, converted with the device's current UTC offset.
                        val localTime = "${SimpleDateFormat(
                            "dd-MM-yyyy",
                            Locale.ENGLISH
                        ).format(
                            Date(
                                System.currentTimeMillis() + backUpInterval.interval
                            )
                        )} 02:00:00 AM"
                        LocalDateTime.parse(
                            localTime, DateTimeFormatter.ofPattern(
                                "dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH
                            )
                        ).toInstant(
                            OffsetDateTime.now().offset
                        ).toEpochMilli()


                    }

                    else -> 0L
                }
                // The interval is saved before refreshScheduleSubtitle runs, so the subtitle reads
                // the new value.
                viewModel.saveBackupInterval(intervalMilli)
                // Intervals other than DAILY, WEEKLY and MONTHLY arrive here with 0L, which
                // cancels the alarm instead of setting one.
                requireContext().setBackupAlarms(timeInMills, intervalMilli)
                refreshScheduleSubtitle()
    }

    private fun Context.setBackupAlarms(timeInMillis: Long, intervalMillis: Long) {
        // 0L acts as the cancel signal. Any other start time sets a repeating backup.
        if (timeInMillis == 0L)
            setBackupAlarm(timeInMillis, intervalMillis, BackupAction.DEFAULT_ACTION)
        else
            setBackupAlarm(
                timeInMillis, intervalMillis,
                extra = BackupAction.BACKUP_CHAT
            )

    }

    private fun Context.setBackupAlarm(timeInMillis: Long, intervalMillis: Long, extra: BackupAction) {
        // Every call builds the same request code and Intent. With FLAG_UPDATE_CURRENT this yields
        // one PendingIntent, so cancel removes the alarm set earlier, and a new
        // setInexactRepeating replaces the previous one.
        val pendingIntent = PendingIntent.getBroadcast(
            this, 1002, Intent(this, AlarmReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        when (extra) {
            BackupAction.BACKUP_CHAT ->
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, intervalMillis, pendingIntent)

            BackupAction.DEFAULT_ACTION -> alarmManager.cancel(pendingIntent)
        }
    }

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }
    private fun refreshScheduleSubtitle() {
        // This uses the fragment's lifecycleScope, not viewLifecycleOwner's, and reads the stored
        // interval off the main thread.
        lifecycleScope.launch(defaultDispatcher) {
            val key = SettingsKey.CHAT_SCHEDULE_BACKUP
            val intervalValue = viewModel.runInViewModelScope()
            // A stored value that matches no entry gives null, and the row summary becomes empty.
            val interval = BackupInterval.entries.firstOrNull { it.interval == intervalValue }
            val subtitle = when (interval) {
                BackupInterval.NEVER -> {
                    getString(R.string.chat_backup_settings_schedule_auto_summary_never)
                }

                BackupInterval.ON_TAP -> {
                    getString(R.string.chat_backup_settings_schedule_auto_summary_tap_to_backup)
                }

                BackupInterval.DAILY -> {
                    getString(R.string.chat_backup_settings_schedule_auto_summary_description_daily)
                }

                BackupInterval.WEEKLY -> {
                    getString(R.string.chat_backup_settings_schedule_auto_summary_description_weekly)
                }

                BackupInterval.MONTHLY -> {
                    getString(R.string.chat_backup_settings_schedule_auto_summary_description_monthly)
                }

                else -> String.empty()
            }
            updateSettingSubtitle(key, subtitle)
        }
    }
    private suspend fun updateSettingSubtitle(key: SettingsKey, subtitle: String) {
        // The summary is changed on the calling dispatcher, but the adapter is notified on
        // mainDispatcher. If the key is not in the list, nothing happens.
        val settingsItem = settingsItemAdapter.getItems().firstOrNull { it.nestedSettings == key }
        settingsItem?.let { item ->
            item.summary = subtitle
            withContext(mainDispatcher) {
                settingsItemAdapter.notifyItemChanged(settingsItemAdapter.getItems().indexOf(item))
            }
        }
    }
    private fun refreshAccountSubtitle() {
        lifecycleScope.launch(defaultDispatcher) {
            val key = SettingsKey.CHAT_GOOGLE_ACCOUNT
            val accountName =
                viewModel.readAccountNames().getOrNull(0)
                    ?: getString(R.string.sign_in)
            updateSettingSubtitle(key, accountName)
        }
    }
    private fun showMessage(layout: ConstraintLayout, message: Int) {
        showSnackbar(layout, getString(message))
    }
    private fun runBackupNow() {
        // A running import blocks export. An export that is already running keeps its progress
        // views and only shows a message.
        if (ServiceUtil.isServiceRunning(ImportBackupService::class.java))
            showMessage(viewDataBinding.root, R.string.restore_already_running)
                else if (!ServiceUtil.isServiceRunning(ExportBackupService::class.java)) {
                    lifecycleScope.launch {
                        val intervalValue = viewModel.runInViewModelScope()
                        val interval = BackupInterval.entries.firstOrNull { it.interval == intervalValue }
                        // NEVER always starts an export. Any other interval starts one only when
                        // FeatureFlags.isLinked() is false; otherwise loadLastBackupTime is called
                        // instead.
                        when (interval) {
                            BackupInterval.NEVER -> startBackupExport()
                            else -> if (FeatureFlags.isLinked()) viewModel.loadLastBackupTime()
                                    else startBackupExport()
                        }
                    }
                }
                else {
                    // The progress views are shown again in case they were hidden while the
                    // service kept running.
                    setViewVisibilities(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE)
                    showMessage(viewDataBinding.root, R.string.backup_already_running)
                }

    }
    private fun startBackupExport() {
        val intent = Intent(requireContext(), ExportBackupService::class.java)
        // This manual start asks the service not to retry on failure.
        intent.putExtra("retry_backup_export_on_failure", false)
        ServiceUtil.startServiceSafely(intent)
    }
}
