/*
 * Declares the card module's lifecycle hooks: initialisation, app open, user identification,
 * campaign sync, data clearing and database migration between two SDK instances. The handler is
 * created reflectively by class name and stays null if that fails.
 */
package app.cards4

import android.content.Context
import storage.DatabaseManager
import app.instance.ModuleProvider
import sdk.internal.model.SdkInstance2

interface CardHandler : ModuleProvider {
    fun clearData(context: Context, sdkInstance: SdkInstance2)
    fun initialise(context: Context, sdkInstance: SdkInstance2)
    fun initialiseModule(context: Context)
    fun onAppOpen(context: Context, sdkInstance: SdkInstance2)
    fun onDatabaseMigration(context: Context, previousSdkInstance: SdkInstance2, currentSdkInstance: SdkInstance2, previousDatabase: DatabaseManager, currentDatabase: DatabaseManager)
    fun onUserIdentified(context: Context, sdkInstance: SdkInstance2)
    fun syncCampaigns(context: Context, sdkInstance: SdkInstance2)
}
