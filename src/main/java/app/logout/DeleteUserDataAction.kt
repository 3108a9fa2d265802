/*
 * Wipes the user's stored data. It clears conversations on the XMPP service if one is held, then
 * LogoutManager's repositories, then the database backend's user data, and finally records an
 * analytics event.
 */
package app.logout

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.persistance.DatabaseBackend
import com.app.velvilix.conversation.main.services.XmppConnectionService
import app.call.bridge.TermsAnalytics

internal class DeleteUserDataAction(private val manager: LogoutManager) {
    suspend operator fun invoke() {
        XmppConnectionService.xmppConnectionServiceRef?.apply {
            clearConversations()
        }
        manager.deleteAllLocalData()
        VelvilixApp.context()
            .let { ctx ->
                DatabaseBackend.getInstance(ctx).deleteUserData()
            }
        TermsAnalytics.trackUserDataDeleted()
    }
}
