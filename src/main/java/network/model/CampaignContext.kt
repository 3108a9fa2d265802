/*
 * Base request context that every request model here extends; subclasses copy its identifiers
 * through the secondary constructor and pick their own test-mode flag.
 */
package network.model

import app.util.DeviceUtils
import core.RepositoryHolder
import app.evaluation.DataStore
import sdk.internal.model.TokenRecord

internal open class CampaignContext(
    val appId: String,
    val defaultParams: RepositoryHolder,
    val uniqueId: String,
    val platformInfo: DataStore,
    val networkDataEncryptionKey: TokenRecord = TokenRecord("", "", false),
    val isTestMode: Boolean
) {
    /**
     * Copies every field from baseRequest except isTestMode, which the caller supplies.
     */
    constructor(baseRequest: CampaignContext, isTestMode: Boolean) : this(
        appId = baseRequest.appId,
        defaultParams = baseRequest.defaultParams,
        uniqueId = baseRequest.uniqueId,
        platformInfo = baseRequest.platformInfo,
        networkDataEncryptionKey = baseRequest.networkDataEncryptionKey,
        isTestMode = isTestMode
    )

    /**
     * Read from DeviceUtils on each construction, not copied from baseRequest.
     */
    val version: Int = DeviceUtils.getVersion()
}
