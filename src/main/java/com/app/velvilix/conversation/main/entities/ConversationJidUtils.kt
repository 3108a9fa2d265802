package com.app.velvilix.conversation.main.entities

import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * Address helpers for conversations: the bare address as text (the key a group's members, events
 * and screens use), the recipient of a group message, and share file names.
 */
object ConversationJidUtils {

    @JvmStatic
    fun jidString(conversation: Conversation): String = conversation.jid.asBareJid().toString()

    @JvmStatic
    fun getJidString(conversation: Conversation): String = jidString(conversation)

    @JvmStatic
    fun getJid(conversation: Conversation): String = jidString(conversation)

    @JvmStatic
    fun bareJidOf(conversation: Conversation): String = jidString(conversation)

    @JvmStatic
    fun groupJid(conversation: Conversation): String = jidString(conversation)

    /**
     * A message to a group goes to the group's bare address.
     */
    @JvmStatic
    fun getRecipient(conversation: Conversation): Jid = conversation.jid.asBareJid()

    @JvmStatic
    fun buildFileName(time: Long, prefix: String, suffix: String): String = prefix + time + suffix

    @JvmStatic
    fun createFileName(time: Long, prefix: String, suffix: String): String = buildFileName(time, prefix, suffix)
}

fun Conversation.jidString(): String = ConversationJidUtils.jidString(this)

fun Conversation.jidOf(): String = ConversationJidUtils.jidString(this)

fun Conversation.asJid(): String = ConversationJidUtils.jidString(this)

fun Conversation.bareJidString(): String = ConversationJidUtils.jidString(this)

val Conversation.bareJidString: String
    get() = ConversationJidUtils.jidString(this)

val Conversation.conversationKey: String
    get() = ConversationJidUtils.jidString(this)
