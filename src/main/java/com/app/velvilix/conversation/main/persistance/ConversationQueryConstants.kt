/*
 * Supplies SQL fragments for conversation lists: column lists that flag admin and chat bot rows,
 * orderings that rank those flags first, and filters that drop or keep the chat bot contact.
 */
package com.app.velvilix.conversation.main.persistance

import app.config3.CommunicationUrlHolder

object ConversationQueryConstants {

    /**
     * Rows whose contactJid starts with admin@ get isAdminJid 1, so sorting by it descending lists
     * them first.
     */
    private const val ADMIN_SELECT_COLUMNS = "*,contactJid LIKE 'admin@%' as isAdminJid"
    const val ORDER_BY = "isAdminJid desc, isPinned desc, created desc"
    const val CHAT_BOT_ORDER_BY =
        "isAdminJid desc, isChatBot desc, isPinned desc," +
                " created desc"
    val chatBotArray = arrayOf(
        ADMIN_SELECT_COLUMNS,
        "contactJid='${CommunicationUrlHolder.ConversationInfo.chatBotJid}' as isChatBot"
    )
    val nonChatBotArray = arrayOf(ADMIN_SELECT_COLUMNS)
    val WHERE_CLAUSE = "contactJid !='${CommunicationUrlHolder.ConversationInfo.chatBotJid}' AND" +
            " contactJid is not null"
    const val CHATBOT_WHERE_CLAUSE = "contactJid is not null"
}
