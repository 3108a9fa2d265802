package com.app.velvilix.ui.main.datamigration

import app.call.SecureSettings
import app.migration.DataMigrationServiceBase
import app.migration.MigrationOutcome
import app.migration.MigrationOutcomeCallback
import android.content.Intent
import android.os.IBinder
import velvilix.Loader

/**
 * Data migration service whose work is implemented in native code from the "velvilix" library,
 * which is loaded when the class is initialized.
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

    /**
     * Lifecycle callbacks have no Kotlin body; each call goes into the "velvilix" native library.
     */
    override external fun onCreate()

    override external fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int

    override external fun onResult(outcome: MigrationOutcome)

    override external fun onBind(intent: Intent?): IBinder?
}
