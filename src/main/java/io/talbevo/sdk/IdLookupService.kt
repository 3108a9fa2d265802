/*
 * Sends a bodiless PUT to api/v2/id/lookup/<requestId>, passing id as the Authorization header and
 * secretKey as UQ-Session-ID.
 */
package io.talbevo.sdk

class IdLookupService(val networkRequestManager: NetworkRequestManager) {
    suspend fun updateLookup(id: String, secretKey: String, requestId: String): Any? {
        val path = "api/v2/id/lookup/$requestId"
        val headers = mapOf(kotlin.Pair("Authorization", id), kotlin.Pair("UQ-Session-ID", secretKey))
        return networkRequestManager.request(path, NetworkRequestManager.HttpMethod.PUT, headers, null, Unit::class.java)
    }
}
