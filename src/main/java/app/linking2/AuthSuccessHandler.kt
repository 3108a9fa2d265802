/*
 * Reports authentication success to any set result callback, then launches the app screen.
 */
package app.linking2

import app.bootstrap.AuthResultCode

internal suspend fun handleAuthSuccess(controller: DeviceLinkFlow)
{
    controller.resultCallback?.invoke(AuthResultCode.AUTHENTICATION_SUCCESS, null)
    DeviceLinkFlow.launchAppScreen(controller)
}
