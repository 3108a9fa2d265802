/*
 * Starts a background check by sending a PUT with no body through NetworkRequestManager, with the
 * token sent unchanged as the Authorization header. The path is the type's prefix with the
 * monitoring flag appended, so RDC with monitoring on gives "api/v2/bc/rdc?enableMonitoring=true";
 * every type other than RDC uses the dowjones path.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.BackgroundCheckType

internal class BackgroundCheckClient(
    private val networkRequestManager: NetworkRequestManager
) : BackgroundCheckApi {

    override suspend fun startBackgroundCheck(
        token: String,
        type: BackgroundCheckType,
        enableMonitoring: Boolean
    ) {
        val urlPart = if (type == BackgroundCheckType.RDC) RDC else WATCHLIST
        val url = "$urlPart$enableMonitoring"
        networkRequestManager.request<Unit>(
            path = url,
            method = NetworkRequestManager.HttpMethod.PUT,
            headers = mapOf("Authorization" to token),
            body = null,
            responseType = Unit::class.java
        )
    }

    companion object {
        private const val RDC = "api/v2/bc/rdc?enableMonitoring="
        private const val WATCHLIST = "api/v2/bc/dowjones?enableMonitoring="
    }
}
