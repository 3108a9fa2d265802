/*
 * On a linking failure, clears the session listener and calls resetSession(null), then reports the
 * error message to any set result callback.
 */
package app.linking2

import app.bootstrap.AuthResultCode

class LinkingFailureHandler(private val controller: DeviceLinkFlow):(String)->Unit
{
    override operator fun invoke(errorMessage: String)
    {
        controller.linkingSession.listener = null
        controller.preferenceManager.resetSession(null)
        controller.resultCallback?.invoke(AuthResultCode.SDK_LINKING_FAILED, errorMessage)
    }

}
