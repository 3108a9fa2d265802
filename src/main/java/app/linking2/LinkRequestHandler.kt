package app.linking2

import app.auth2.ClientAuthRequest
import app.config2.AppConfigResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import requests.handlers.ApiRequestHandler

/**
 * Ignores the config response; it only schedules the link request for the token given at
 * construction.
 */
class LinkRequestHandler(private val controller: DeviceLinkFlow, private val token: String):(AppConfigResponse)->Unit
{
    override operator fun invoke(it: AppConfigResponse)
    {
        // Each call makes a new unscoped Main coroutine, so nothing cancels it when the screen
        // goes away.
        CoroutineScope(Dispatchers.Main).launch {handleLinkRequest(controller, token)}
    }

}

/**
 * Sends the host app's authorization code as the client auth request; LinkResponseCallback stores
 * the linked session and reports the result.
 */
internal suspend fun handleLinkRequest(controller: DeviceLinkFlow, token: String)
{
    controller.cipherHelper(
        controller.LinkResponseCallback(controller.preferenceManager, controller.httpClient),
        ApiRequestHandler.Params(ClientAuthRequest(token)),
        controller.httpClient
    )
}
