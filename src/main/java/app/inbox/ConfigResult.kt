package app.inbox

import app.account.AccountData
import app.account.AccountMeta
import sync.SyncType

/**
 * Represents the result of a sync operation.
 *
 * @param accountMeta Meta information related to the account.
 * @param syncType Type of synchronization performed.
 * @param hasUpdates Indicates whether the sync brought updates.
 */
class ConfigResult constructor(
    accountMeta: AccountMeta,
    val syncType: SyncType,
    val hasUpdates: Boolean,
) : AccountData(accountMeta) {
    /**
     * Logged as SyncCompleteData. accountMeta comes from AccountData because the constructor
     * parameter is not a property.
     */
    override fun toString(): String {
        return "SyncCompleteData(accountMeta=$accountMeta, syncType=$syncType, hasUpdates=$hasUpdates)"
    }
}
