/*
 * Ends a device link flow by resetting the SDK session in one of two ways, chosen by the stored
 * is_client_app flag.
 */
package app.linking2

import com.core.util.SdkPreferenceManager
import app.ui2.ResetSessionAction

internal class ClientAppCheckLambda(
    private val owner: DeviceLinkFlow,
    private val message: String,
) {
    suspend operator fun invoke() {
        if (owner.preferenceManager.getBooleanPref(

                "is_client_app")) {
            // Client apps pass an AuthFailureAction that carries the message, so the reset is
            // handed the failure report.
            val preferenceManager = owner.preferenceManager
            preferenceManager.resetSession(AuthFailureAction(owner, message))
        } else {
            // Otherwise the flow completes first, and then a preference manager built on the
            // application context resets the session with ResetSessionAction.
            owner.onComplete()
            val application = owner.statusMapper.getApplication()
            SdkPreferenceManager(application.applicationContext).resetSession(ResetSessionAction(

                application))
        }
    }
}
