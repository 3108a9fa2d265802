/*
 * Sends a client auth request built from the query string through the flow's use case, run
 * asynchronously as an SDK call.
 */
package app.linking2

import app.auth2.ClientAuthRequest
import clientauth.ClientAuthUseCase

internal class LoadPageLambda(
    private val owner: DeviceLinkFlow,
    private val query: String,
) {
    suspend operator fun invoke() {
        val useCase = owner.useCase
        val params = ClientAuthUseCase.Params()
        params.request = ClientAuthRequest(query)
        val httpClient = owner.httpClient
        val preferenceManager = owner.preferenceManager
        // PageLoadCallback is an inner class of the flow, so it is created on owner and is given
        // the flow's preferences and client.
        val linkCallback = owner.PageLoadCallback(preferenceManager, httpClient)
        useCase.executeAsync(linkCallback, params, httpClient, sdkCall = true)
    }
}
