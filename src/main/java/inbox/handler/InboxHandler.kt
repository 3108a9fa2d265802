/*
 * Contract for the optional inbox module: it clears the module's stored data for an SDK instance,
 * and during database migration it receives both the current and the old SDK instances and
 * database managers.
 */
package inbox.handler

import android.content.Context
import app.instance.ModuleProvider
import storage.DatabaseManager
import sdk.internal.model.SdkInstance2

/**
 * @suppress
 */
internal interface InboxHandler : ModuleProvider {
    public fun clearData(context: Context, sdkInstance: SdkInstance2)
    public fun onDatabaseMigration(
        context: Context,
        currentSdkInstance: SdkInstance2,
        oldSdkInstance: SdkInstance2,
        currentDbManager: DatabaseManager,
        oldDbManager: DatabaseManager
    )
}
