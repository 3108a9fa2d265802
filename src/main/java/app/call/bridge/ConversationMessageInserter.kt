/*
 * Records a missed-call message in several steps. It shows the notification on the main
 * dispatcher, adds the message through the XMPP service, refreshes the conversation UI, and then
 * cancels its receiver scope.
 */
package app.call.bridge

import android.text.TextUtils
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import app.util4.empty
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.addMessageToConversation(
    conversationJid: String,
    accountJid: String,
    message: Message,
    unreadMessageCount: Ref.IntRef
) {
    withContext(Dispatchers.Main) {
        MissedCallNotifier.showMissedCallNotification(
            conversationJid, unreadMessageCount.element, String.empty(), false, false, 40
        )
    }
    // Runs even when conversationJid is empty; only the UI refresh below is skipped in that case.
    XmppConnectionService.xmppConnectionServiceRef?.checkAndAddMessageIntoConversation(conversationJid, accountJid, message)

    if (!TextUtils.isEmpty(conversationJid)) {
        XmppConnectionService.xmppConnectionServiceRef?.updateConversationUI(
            conversationJid, accountJid, -1L, -1L, unreadMessageCount.element, 40
        )
    }
    // Cancels the whole calling scope, so this must be the last work in that scope.
    cancel()
}
