package app.triggerevaluator

import android.content.Context
import android.database.Cursor
import local.MigrationContext
import local.MigrationEndLogMessage
import local.MigrationErrorLogMessage
import local.MigrationStartLogMessage
import database.DatabaseManager
import contract.TriggeredCampaignPathColumns
import modules.SdkModule
import data.query.QueryParams
import sdk.internal.model.ModuleInfo
import sdk.internal.model.SdkInstance2

/**
 * Registers this module and copies its stored campaign paths when the SDK migrates databases.
 */
internal class TriggerEvaluatorModule : SdkModule {

    override fun getModuleInfo(): List<ModuleInfo> = listOf(
        ModuleInfo(name = "trigger-evaluator", version = "1.3.2", isAppModule = true)
    )

    /**
     * Copies every TRIGGERED_CAMPAIGN_PATHS row from the old database to the new one, using the
     * context's cursor reader and values mapper. Any Throwable is logged and never leaves this
     * method. Rows inserted before the failure stay in the new database.
     */
    override fun onDatabaseMigration(
        context: Context,
        oldInstance: SdkInstance2,
        newInstance: SdkInstance2,
        oldDatabase: DatabaseManager,
        newDatabase: DatabaseManager
    ) {
        val migrationContext = MigrationContext(
            context,
            oldInstance,
            newInstance,
            oldDatabase,
            newDatabase
        )
        var cursor: Cursor? = null
        try {
            newInstance.logger.log(
                message = MigrationStartLogMessage(0)
            )
            val params = QueryParams(projection = TriggeredCampaignPathColumns.projection)
            cursor = oldDatabase.query("TRIGGERED_CAMPAIGN_PATHS", params)
            // A null cursor or an empty table copies nothing, and the end message is still logged.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val instance = migrationContext.triggeredCampaignPathCursorReader.read(cursor)
                    val migratedValues = migrationContext.triggeredCampaignPathValuesMapper.map(instance)
                    migrationContext.newDatabase.insert(
                        "TRIGGERED_CAMPAIGN_PATHS",
                        migratedValues
                    )
                } while (cursor.moveToNext())
            }
            newInstance.logger.log(message = MigrationEndLogMessage(migrationContext, 0))
        } catch (e: Throwable) {
            newInstance.logger.log(1, e, message = MigrationErrorLogMessage(migrationContext, 0))
        } finally {
            // Closing in finally means a failed read or insert still releases the cursor.
            cursor?.close()
        }
    }
}
