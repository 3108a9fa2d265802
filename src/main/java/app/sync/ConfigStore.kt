/*
 * Supplies the ApiResponse Type that SyncWorker uses when parsing decrypted responses.
 */
package app.sync

import api.ApiResponse
import com.google.gson.reflect.TypeToken

 class ConfigStore : TypeToken<ApiResponse>()
