package app.linking2

import app.config2.AppConfigResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
