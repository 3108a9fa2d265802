package com.app.velvilix.ui.main.datamigration

import app.call.SecureSettings
import app.migration.DataMigrationServiceBase
import app.migration.MigrationOutcome
import app.migration.MigrationOutcomeCallback
import android.app.NotificationManager
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.migration.ForegroundNotifier
import app.migration.NativeChannelFactory
import com.app.velvilix.R
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import kotlin.concurrent.thread
import velvilix.Loader

/**
 * Moves stored data to where this version keeps it, on the first start after an app update
 * (VelvilixApp starts it). Its migrateData is still native.
 */
class DataMigrationService : DataMigrationServiceBase(), MigrationOutcomeCallback {

    companion object {
        /**
         * Exposed as a plain static field so native code can read and write it.
         */
        @JvmField
        var migrationStep: Int = 0

        /**
         * The native library must load before any external member runs, so it sits in the
         * companion's initializer.
         */
        init {
            System.loadLibrary("velvilix")
            Loader.l(1085092057)
        }

        @JvmStatic
        external fun migrateData(service: DataMigrationService, sharedPrefName: String, prefKey: String)
    }

    @JvmField
    var migrationHelper: SecureSettings? = null

    /** Injected by the base; runs in the foreground (dataSync) while the data moves. */
    override fun onCreate() {
        super.onCreate()
        val channel = NativeChannelFactory.a(getString(R.string.channel_id))
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        val notification = NotificationCompat.Builder(this, channel.id)
            .setContentTitle(getString(R.string.app_name))
            .setSmallIcon(R.drawable.ic_notification)
            .setSilent(true)
            .build()
        ForegroundNotifier.startForegroundNotification(this, notification)
    }

    /** Moves the messages' stored file paths to this version's folders, off the main thread; the outcome comes to onResult. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        thread { MessageDataBaseManager.updateFileRelativePath(this) }
        return START_NOT_STICKY
    }

    /** A migration that succeeded is recorded for this update (VelvilixApp starts it once an update); then the service ends. */
    override fun onResult(outcome: MigrationOutcome) {
        if (outcome == MigrationOutcome.SUCCESS) {
            migrationHelper?.putLong(packageManager.getPackageInfo(packageName, 0).lastUpdateTime, "data_migration_update_time")
        }
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /** Started, not bound. */
    override fun onBind(intent: Intent?): IBinder? = null
}
