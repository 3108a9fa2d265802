package app.rtt

import android.content.Context
import app.instance.ModuleProvider
import sdk.internal.model.SdkInstance
import storage.DatabaseManager

/**
 * Any implementation must be loadable by RttHandlerProvider through reflection with a no-arg
 * constructor.
 */
internal interface RttModule : ModuleProvider {

    fun initialise(context: Context, sdkInstance: SdkInstance)

    fun initialiseModule(context: Context)

    fun clearData(context: Context, sdkInstance: SdkInstance)

    fun onAppOpen(context: Context?, sdkInstance: SdkInstance)

    /**
     * Both adapters are passed so data can be moved from the old instance to the new one.
     */
    fun onDatabaseMigration(
        context: Context?,
        oldInstance: SdkInstance,
        newInstance: SdkInstance,
        oldDbAdapter: DatabaseManager,
        newDbAdapter: DatabaseManager
    )
}
