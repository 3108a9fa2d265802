/*
 * Passes a linking error message to the flow's result callback, when one is set, as a linking
 * failure.
 */
package app.linking2

import app.bootstrap.AuthResultCode

class LinkingErrorForwarder(private val controller: DeviceLinkFlow):(String)->Unit
{
    override operator fun invoke(errorMessage: String)
    {
        controller.resultCallback?.invoke(AuthResultCode.SDK_LINKING_FAILED, errorMessage)
    }

}
