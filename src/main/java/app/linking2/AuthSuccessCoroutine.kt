/*
 * Reports AUTHENTICATION_SUCCESS with no message to the flow's result callback, then opens the
 * onboarding screen for the deep link.
 */
package app.linking2

import app.bootstrap.AuthResultCode

class AuthSuccessCoroutine(
    private val linkFlow: DeviceLinkFlow,
    private val deepLinkUrl: String
) {
    fun run() {
        linkFlow.resultCallback?.invoke(AuthResultCode.AUTHENTICATION_SUCCESS, null)
        DeviceLinkFlow.launchAppScreen(linkFlow, deepLinkUrl)
    }
}
