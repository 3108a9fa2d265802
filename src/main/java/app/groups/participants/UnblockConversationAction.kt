/*
 * Sends an unblock request for a participant's conversation. The participant's JID object becomes
 * a Jid, and a conversation is found or created for it under the current account. The request then
 * goes through the shared connection service.
 */
package app.groups.participants

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment
import app.contactsync.ContactItem
import com.app.velvilix.conversation.main.xmpp.Jid

class UnblockConversationAction(

  val conversationParticipant: ContactItem,

  val fragment: NewAddParticipantsFragment
) : Function0<Unit> {

  override fun invoke() {
    val jid = conversationParticipant.jIdObject
    if (jid != null) {
      fragment.conferenceViewModel
      val jidObj = Jid.of(jid)
      var conversation: Conversation? = null
      // A lookup happens only if the service reference and its accounts exist. A null JID, a
      // missing service or a null conversation ends the action without sending anything.
      if (XmppConnectionService.xmppConnectionServiceRef?.accounts != null) {
        val account = AccountUtils.getAccountOrNull()
        conversation = XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(account, jidObj, false)
      }
      if (conversation != null) {
        fragment.conferenceViewModel
        XmppConnectionService.xmppConnectionServiceRef?.sendUnblockRequest(conversation)
      }
    }
  }

}
