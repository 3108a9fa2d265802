package chatlist

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * The chats that another device of the account archived (the peer event "archive-chat"): sent to
 * the screens as the payload of a conversation update (action 43). [conversation] is the one chat
 * to show, when the update names one.
 */
class ArchivedChats(val jids: List<Jid>, val conversation: Conversation?)
