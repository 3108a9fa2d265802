/*
 * Holds the state of the chat backup settings screen. It reads the last backup's time, type and
 * size from backupService.prefs and posts a formatted line to statusTextLiveData. Each settings
 * change is passed to a small helper class that is given this view model. Errors are sent through
 * loggingUseCase on the view model's scope. The injected fields must be set before the methods
 * that use them run, because lateinit fields throw when read unset.
 */
package app.chat.backup

import android.accounts.Account
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.call.bridge.StringResolver
import app.conversation.messageitems.MessageItemBuilder
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.utils.FileUtils
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.DeviceContext
import logging.ErrorDetail
import logging.LogEvent
import logging.LoggingUseCase
import java.text.SimpleDateFormat
import java.util.Locale

@Instrumented
class BackupViewModel constructor(
    val backupService: BackupSettingsHolder,
    private val loggingUseCase: LoggingUseCase
) : BaseViewModel<BackupNavigator>() {
    /**
     * Only this class writes it; observers read it through statusTextLiveData.
     */
    private val _statusText = MutableLiveData<String>()
    val statusTextLiveData: LiveData<String> = _statusText
    /**
     * Public and mutable, so code outside can post to it too; lastBackupTimeLiveData is its
     * read-only view.
     */
    val lastBackupTime =
        MutableLiveData<String>()
    val lastBackupTimeLiveData: LiveData<String> = lastBackupTime

    /**
     * Like resourceHelper and gson, this must be injected before use. resourceHelper is needed by
     * updateLastBackupStatus and gson by getPreviousAccount.
     */
    @Inject
    lateinit var backupRepository: MessageItemBuilder

    @Inject
    lateinit var resourceHelper: StringResolver

    @Inject
    lateinit var gson: Gson

    /**
     * Posts a status text with the time and size of the last backup.
     * @param isBackup Whether the text starts with the label of the last backup's type.
     */
    fun updateLastBackupStatus(isBackup: Boolean) {
        // Running in viewModelScope cancels the work when the view model is cleared, and postValue
        // delivers the result to observers.
        viewModelScope.launch {
            val timestamp = backupService.prefs.getLong2(
                "g_drive_last_back_up_history_time"
            )
            val backupType = backupService.prefs.readEncrypted(
                "g_drive_last_back_up_history_type", true
            ) ?: ""
            var statusText = ""
            val backupSize = backupService.prefs.getLong2(
                "g_drive_last_back_up_history_size"
            )
            String.ignoreStringCompanion()
            // An empty type counts as no recorded backup, so an empty string is posted even when a
            // time and size are stored.
            if (backupType.isNotEmpty()) {
                // The pattern uses the default locale and a 12-hour clock, giving for example "Jan
                // 05, 03:20 PM".
                val dateString =
                    SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault()).format(timestamp)
                val readableFileSize = FileUtils.readableFileSize(backupSize)
                var backupTypeString = ""

                // When isBackup is false the label stays empty, so the text starts with a space.
                // Otherwise the label resource is chosen by whether the stored type equals
                // "GOOGLE".
                if (isBackup) backupTypeString = resourceHelper.getString(
                    if (backupType == "GOOGLE") R.string.last_aqua_backup else R.string.last_google_backup
                )

                // With label L, date D and readable size S, the result is "L D | Size: S", where
                // "Size" is the text of R.string.size.
                statusText = StringBuilder().append(backupTypeString).append(" ").append(dateString)
                    .append(" | ").append(resourceHelper.getString(R.string.size))
                    .append(": ").append(readableFileSize).toString()
                _statusText.postValue(statusText)
            } else {
                _statusText.postValue(statusText)
            }
        }
    }

    /**
     * Reads the stored backup interval ([ReadBackupInterval]) in the coroutine context of the view
     * model.
     */
    suspend fun runInViewModelScope() = withContext(viewModelScope.coroutineContext) {
        // The view model's coroutine context includes its Job, so the read is cancelled with the
        // scope, and the caller suspends until run returns.
        ReadBackupInterval(this@BackupViewModel).run()
    }

    /** Builds the backup settings rows ([BackupItemsLoader]); they reach the screen through showItems. */
    fun loadAllBackUpItems() {
        // load is given the launched coroutine's scope.
        viewModelScope.launch { BackupItemsLoader(this@BackupViewModel).load(this) }
    }

    /**
     * Each of these setters and readers builds a helper with this view model and returns the
     * result of its run.
     */
    fun saveGoogleAccount(account: Account?, persist: Boolean) = SaveGoogleAccount(account, this, persist).run()

    fun saveBackupInterval(intervalMillis: Long) = SaveBackupInterval(this, intervalMillis).run()

    fun saveIncludeBackupVideos(include: Boolean) = SetIncludeBackupVideo(this, include).run()

    fun saveCellularBackup(enabled: Boolean) = SetCellularBackup(this, enabled).run()

    fun readAccountNames(): ArrayList<String> = ReadAccountNames(this).run()

    /** The Google account stored for backups (the JSON SaveGoogleAccount writes), or null when none is. */
    fun getPreviousAccount(): Account? {
        val storedAccount = backupService.prefs.getGoogleAccount()
        return if (storedAccount.isEmpty()) null else gson.fromJson(storedAccount, Account::class.java)
    }

    fun loadLastBackupTime() {
        viewModelScope.launch {
            val savedTime = backupService.prefs.getGoogleAccount()
            lastBackupTime.postValue(savedTime)
        }

    }

    /**
     * Builds an ERROR-level LogEvent with label as its type and message wrapped in ErrorDetail. It
     * then runs loggingUseCase on ioDispatcher within viewModelScope, with null as the first
     * argument.
     */
    fun logError(label: String, message: String) {
        val eventData = LogEvent(
            type = label,
            level = "ERROR",
            deviceContext = DeviceContext(),
            message = ErrorDetail(message)

        )
        val loggingRequest = LoggingUseCase.LoggingRequest(eventData)
        viewModelScope.launch {
            loggingUseCase.execute(null, loggingRequest, this, ioDispatcher)
        }
    }
}
