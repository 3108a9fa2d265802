package app.remote.config

import com.google.gson.annotations.SerializedName

/** Contact sync batch sizes and whether contacts are sent again for a re-sync. */
class ContactSyncConfig {
    @SerializedName("reSyncBatchSize")
    var reSyncBatchSize: Int? = null

    @SerializedName("syncBatchSize")
    var syncBatchSize: Int? = null

    @SerializedName("receiveContactsForReSync")
    var receiveContactsForReSync: Boolean? = null
}
