/*
 * Stand-in for the OMEMO (axolotl) message of the app's encryption engine, which the tree does not
 * hold. It only wraps a received `encrypted` element and its sender; it cannot encrypt, so building
 * an outgoing forward or reply payload throws instead of sending plaintext.
 */
package com.app.velvilix.conversation.main.crypto.axolotl

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.Jid

class XmppAxolotlMessage private constructor(private val element: Element, val from: Jid) {

    fun toElement(): Element = element

    fun toForwardElement(message: Message): Element =
        throw IllegalStateException("OMEMO engine absent: cannot encrypt a forwarded message")

    fun toRepliedElement(repliedMessageId: String?): Element =
        throw IllegalStateException("OMEMO engine absent: cannot encrypt a replied message")

    companion object {
        /** The sending device id: the `sid` attribute of the `header` child. */
        @JvmStatic
        fun parseSourceId(element: Element): Int {
            val sid = element.findChild("header")?.getAttribute("sid")
            return sid?.toIntOrNull() ?: throw IllegalArgumentException("encrypted element without a valid sid")
        }

        @JvmStatic
        fun fromElement(element: Element, from: Jid): XmppAxolotlMessage {
            parseSourceId(element)
            return XmppAxolotlMessage(element, from)
        }
    }
}
