package com.app.velvilix.conversation.main.utils

import android.net.Uri
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * The address an xmpp: URI (or a link whose last path segment is an address) points to.
 */
open class XmppUri(uri: Uri) {

    /**
     * Null when the URI holds no address or a malformed one.
     */
    val jid: Jid? = parseJid(uri)

    val isValidJid: Boolean
        get() = jid != null

    private fun parseJid(uri: Uri): Jid? {
        val address = if ("xmpp".equals(uri.scheme, ignoreCase = true)) {
            uri.schemeSpecificPart?.substringBefore('?')
        } else {
            uri.lastPathSegment
        }
        if (address.isNullOrEmpty()) return null
        return try {
            Jid.of(Uri.decode(address))
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
