/*
 * Takes all migration inputs but keeps only the encrypted database adapter, as dbAdapter. The
 * context, both SDK instances and the unencrypted adapter are not stored.
 */
package app.cards3

import android.content.Context
import sdk.internal.model.SdkInstance2
import storage.DatabaseManager

class MigrationDependencies(
    context: Context,
    unencryptedSdkInstance: SdkInstance2,
    encryptedSdkInstance: SdkInstance2,
    unencryptedDbAdapter: DatabaseManager,
    encryptedDbAdapter: DatabaseManager,
) {
    @JvmField
    val dbAdapter: DatabaseManager = encryptedDbAdapter
}
