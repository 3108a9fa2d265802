package app.bootstrap

import app.linking2.AuthSuccessCoroutine
import app.linking2.DeviceLinkFlow
import app.linking2.LinkRequestHandler
import app.linking2.LinkingFailureHandler
import app.moengage.AnalyticsTracker
import com.app.velvilix.base.BaseActivity
import com.core.util.SdkPreferenceManager

/**
 * Groups the objects a session needs so they travel as one argument.
 */
class SessionDependencies(
    val preferenceManager: SdkPreferenceManager,
    val gateway: DeviceLinkFlow,
    val appContext: AppContext,
    val analytics: AnalyticsTracker,
) {

    /**
     * The SDK's entry for the host app: a device that holds a session opens the SDK at once with
     * the deep link; otherwise the app configuration is loaded and the device is linked with the
     * authorization code. onComplete hears the result.
     */
    fun loadApp(
        activity: BaseActivity<*>,
        code: String?,
        clientId: String,
        clientSecret: String,
        deepLink: String,
        onComplete: (AuthResultCode, String?) -> Unit,
    ) {
        gateway.context = activity
        appContext.sdkSettings = activity
        gateway.resultCallback = onComplete
        // Sent as the client-id header of every SDK request; the secret is the request signing key.
        preferenceManager.setSecureString("client_id_value", clientId)
        gateway.eventRecorder.config.config.sigKey = clientSecret
        if (preferenceManager.getBearerToken().isNotEmpty()) {
            AuthSuccessCoroutine(gateway, deepLink).run()
        } else {
            gateway.linkingSession.listener = gateway
            gateway.fetchAppInfo(LinkRequestHandler(gateway, code.orEmpty()), LinkingFailureHandler(gateway))
        }
    }
}
