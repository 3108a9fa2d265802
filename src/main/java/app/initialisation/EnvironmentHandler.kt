/*
 * Resets stored SDK state for one instance through its network handler. Data points, batches, user
 * and device attributes, cached config and session are cleared. The remote configuration is
 * removed from both the database and the preferences. Sync times are set to 0 and registration to
 * false.
 */
package app.initialisation

import android.content.Context
import app.instance.SdkInstanceRegistry
import app.logging.Logger2
import sdk.internal.model.SdkInstance2

internal class EnvironmentHandler {
    fun clearCachedData2(context: Context, sdkInstance: SdkInstance2) {
        sdkInstance.logger.log { "Core_EnvironmentHandler clearCachedData() : " }
        val networkHandler = SdkInstanceRegistry.getNetworkHandler(context, sdkInstance)
        networkHandler.storage.clearDataPoints()
        networkHandler.storage.clearBatchData()
        networkHandler.storage.clearUserAttributes()
        networkHandler.storage.clearDeviceAttributes()
        networkHandler.clearCachedConfig()
        networkHandler.storeConfigSyncTime(0L)
        // Removes the cached remote configuration from the key-value table and from the preferences.
        val provider = networkHandler.storage.provider
        val dbAdapter = provider.sort.dataAccessor.dbAdapter
        try {
            // A failed delete is only logged, so the preference key below is still removed and the
            // remaining resets still run.
            dbAdapter.databaseHelper.writableDatabase.delete("KEY_VALUE_STORE", "key = ?", arrayOf("remote_configuration"))
        } catch (throwable: Throwable) {
            Logger2.print(1, throwable) { "delete() : " }
        }
        provider.preferences.removeKey("remote_configuration")
        networkHandler.storeRegistrationState(false)
        networkHandler.clearCachedSession()
        networkHandler.storeLastSyncTime(0L)
    }
}
