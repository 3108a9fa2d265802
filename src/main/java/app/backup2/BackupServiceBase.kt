/*
 * Base for Android services that run backup work on a coroutine scope built from a supervisor job
 * and an IO dispatcher. It builds silent notifications on the app channel, names backup files
 * after the user id, builds and caches a Drive client for the saved Google account, and records
 * the latest backup's time, source and size in settings. onCreate must run before the database,
 * accounts or notification manager are used, and ioDispatcher must be set before coroutineScope is
 * first read. stopForegroundAndSelf ends the work: it cancels the job, removes notification 21 and
 * stops the service, then runs its callback.
 */
package app.backup2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import backupdrive.BackupSource
import backupdrive.DriveStorage
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.app.velvilix.conversation.main.persistance.DatabaseBackend
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import androidx.core.app.NotificationCompat
import app.call.SecureSettings
import app.log.Logger2

@Instrumented
abstract class BackupService : Service() {
    /**
     * A SupervisorJob, so one failing child coroutine does not cancel its siblings; once cancelled
     * it stays cancelled, and later launches in coroutineScope are cancelled at once.
     */
    val scope: CompletableJob = SupervisorJob()
    /**
     * Set in onCreate and null before that, so showProgressNotification does nothing if called
     * earlier.
     */
    private var notificationManager: NotificationManager? = null
    lateinit var ioDispatcher: CoroutineDispatcher
    protected lateinit var databaseBackend: DatabaseBackend
    protected lateinit var accounts: List<Account>
    lateinit var preferenceManager: SecureSettings
    /**
     * Reads ioDispatcher on first access only, so ioDispatcher must be assigned first or lateinit
     * throws, and a later reassignment does not change the built scope.
     */
    private val lazyScope = lazy { CoroutineScope(scope + ioDispatcher) }

    /**
     * Filled by getDriveStorage and never reset, so a change to the saved Google account is not
     * seen by this service instance.
     */
    private var driveStorage: DriveStorage? = null

    val coroutineScope: CoroutineScope
        get() = lazyScope.value

    /**
     * Returns the notification without posting it; auto-cancel is off so a tap does not dismiss
     * it.
     */
    fun buildNotification(title: Int, smallIcon: Int): Notification {
        val builder =
            NotificationCompat.Builder(baseContext, getString(R.string.channel_id))
                .apply {
                    setContentTitle(getString(title))
                    setSmallIcon(smallIcon)
                    setAutoCancel(false)
                    setSilent(true)
                }
        return builder.build()
    }

    /**
     * For user id 42, type "db" and extension "txt" this gives "chatapp42_db.txt".
     */
    fun buildBackupFileName(typeOfBackup: String, extension: String): String {
        val id = preferenceManager.getUserId()
        return "chatapp${id}_$typeOfBackup.$extension"
    }

    fun getDriveStorage(): DriveStorage {
        driveStorage?.let { return it }
        // The saved Google account is stored as JSON and parsed back into an
        // android.accounts.Account here.
        val localBackupAccount =
            GsonInstrumentation.fromJson(
                Gson(),
                preferenceManager.getGoogleAccount(),
                android.accounts.Account::class.java
            )

        // Only the Drive app-data scope is requested, so this client reaches just the app's own
        // app-data folder.
        val credential = GoogleAccountCredential.usingOAuth2(
            this,
            setOf(DriveScopes.DRIVE_APPDATA)
        )
        credential.setSelectedAccount(localBackupAccount)
        Logger2.debug("TAG", "***** saved Account $localBackupAccount")

        val drive = Drive.Builder(NetHttpTransport(), GsonFactory(), credential)
            .setApplicationName("chatapp")
            .build()

        return DriveStorage(drive).also { driveStorage = it }
    }

    fun showProgressNotification(title: Int, smallIcon: Int) {
        val builder =
            NotificationCompat.Builder(baseContext, getString(R.string.channel_id))
                .apply {
                    setContentTitle(getString(title))
                    setSmallIcon(smallIcon)
                    setSilent(true)
                }
        // Uses id 21, the same id cancelled in stopForegroundAndSelf, so each call replaces the
        // previous progress notification.
        notificationManager?.notify(21, builder.build())
    }

    fun finishBackup() = stopForegroundAndSelf {}

    /**
     * The job is cancelled first so no coroutine keeps working. Then the foreground notification
     * and notification 21 are removed and stopSelf is requested. notify runs last.
     */
    fun stopForegroundAndSelf(notify: () -> Unit) {
        scope.cancel(null)
        stopForeground(STOP_FOREGROUND_REMOVE)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(21)
        stopSelf()
        notify()
    }

    /**
     * Each call overwrites the three fixed keys, so only the latest backup is kept; the source is
     * stored encrypted as its enum name, such as LOCAL or GOOGLE.
     */
    fun saveBackupHistory(
        timestamp: Long,
        backupSource: BackupSource,
        size: Long,
    ) {
        preferenceManager.putLong2(timestamp, "g_drive_last_back_up_history_time")
        preferenceManager.putEncryptedString(
            "g_drive_last_back_up_history_type",
            backupSource.name,
            true
        )
        preferenceManager.putLong2(size, "g_drive_last_back_up_history_size")
    }

    override fun onCreate() {
        super.onCreate()
        databaseBackend = DatabaseBackend.getInstance(baseContext)
        accounts = AccountsDataBaseManager.getAccounts()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels again in case the service is destroyed without stopForegroundAndSelf; cancelling
        // an already cancelled job has no effect.
        scope.cancel(null)
    }
}
