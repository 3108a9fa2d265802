package com.app.velvilix.conversation.main.services

/** Constants of the XMPP service's push handling. */
object XmppServiceConstants {
    /**
     * The message types of a push whose receipt is acknowledged to the server (which then hands
     * on the messages waiting after it); channel pushes are handled apart.
     */
    val allowedMessageAsk: Set<String> = setOf("chat", "groupchat", "normal")
}
