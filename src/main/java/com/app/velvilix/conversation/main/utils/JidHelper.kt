package com.app.velvilix.conversation.main.utils

import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * JID helpers of the chat and group screens.
 */
object JidHelper {

    /**
     * The admin account's JID has the local part "admin", as the conversations query's isAdminJid
     * column (contactJid LIKE 'admin@%') defines it.
     */
    @JvmStatic
    fun isAdminJid(jid: Jid?): Boolean = jid?.local == "admin"

    /**
     * The bare JID with the given text (a phone number or a display name) as its resource; without
     * one, the bare JID.
     */
    @JvmStatic
    fun mergeResourceWithJid(jid: CharSequence, resource: String?): Jid {
        val bare = Jid.of(jid).asBareJid()
        return if (resource.isNullOrEmpty()) bare else bare.withResource(resource)
    }

    /**
     * Null for empty or malformed text.
     */
    @JvmStatic
    fun toJid(text: CharSequence?): Jid? {
        if (text.isNullOrEmpty()) return null
        return try {
            Jid.of(text)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Parses a sender address; one that is no valid JID gives null, so callers skip it.
     */
    @JvmStatic
    fun parseOrFallbackToInvalid(text: CharSequence?): Jid? = toJid(text)
}
