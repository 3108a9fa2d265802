/*
 * Declares the hooks an RTT module implements: initialise with and without an SDK instance, clear
 * its data, react to app open, and take part in a database migration.
 */
package app.rtt

import android.content.Context
import app.instance.ModuleProvider
import sdk.internal.model.SdkInstance2
import storage.DatabaseManager

internal interface RttModule : ModuleProvider {

    fun initialise(context: Context, sdkInstance: SdkInstance2)

    fun initialiseModule(context: Context)

    fun clearData(context: Context, sdkInstance: SdkInstance2)

    /**
     * The context is nullable here, unlike in initialise and clearData.
     */
    fun onAppOpen(context: Context?, sdkInstance: SdkInstance2)

    fun onDatabaseMigration(
        context: Context?,
        oldInstance: SdkInstance2,
        newInstance: SdkInstance2,
        oldDbAdapter: DatabaseManager,
        newDbAdapter: DatabaseManager
    )
}
