/*
 * Parses one serialized XMPP message string into a MessagePacket. processPacketToTagReader puts a
 * fresh XmlReader over the string into tagReader and reads the opening tag. A helper then builds
 * the packet from that tag's attributes and the child elements that follow, and checks that it is
 * valid. The result goes to onCompletion, as null when there is no opening tag or the packet is
 * invalid.
 */
package com.app.velvilix.conversation.main.services.xmpp

import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xml.Tag
import com.app.velvilix.conversation.main.xml.XmlReader
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import app.log.Logger2
import app.util4.simpleTagName
import java.io.ByteArrayInputStream
import java.io.IOException

class XmppTagManager {
    /**
     * Replaced on every processPacketToTagReader call, and the packet helpers read from whichever
     * reader that call last set.
     */
    private var tagReader: XmlReader? = null
    private fun processMessage(currentTag: Tag): MessagePacket? {
        // The cast holds because processPacket always builds a MessagePacket.
        val incomingPacket: MessagePacket = this.processPacket(currentTag) as MessagePacket
        if (!incomingPacket.valid()) {
            Logger2.log(
                simpleTagName(this),
                "encountered invalid message from='${incomingPacket.from}' to='${incomingPacket.to}'"
            )
            return null
        }
        return incomingPacket

    }

    private fun processMessageForChannel(currentTag: Tag): MessagePacket? {
        val incomingPacket: MessagePacket = this.processPacketForChannel(currentTag) as MessagePacket
        if (!incomingPacket.valid()) {
            Logger2.log(
                simpleTagName(this),
                "encountered invalid message from='${incomingPacket.from}' to='${incomingPacket.to}'"
            )
            return null
        }
        return incomingPacket

    }

    /**
     * Reads tags until the reader returns null or an end tag named like the packet. Tags for which
     * isNo() is true are skipped, and every other tag is read as a child element. An IOException
     * stops reading, and the packet is returned with the children read so far.
     */
    private fun processPacket(currentTag: Tag): Element {
        val packet: Element = MessagePacket()
        packet.attributes = currentTag.attributes
        var nextTag: Tag? = null
        try {
            nextTag = this.tagReader?.readTag()
            while (true) {
                if ((nextTag != null) && !nextTag.isEnd(packet.getName())) {
                    if (!nextTag.isNo()) {
                        val child: Element? = this.tagReader?.readElement(nextTag)
                        packet.addChild(child)
                    }
                    nextTag = this.tagReader?.readTag()
                } else break
            }
        } catch (e: IOException) {
            Logger2.log(simpleTagName(this), "Exception on reading tags")

        }
        return packet;
    }

    /**
     * Same loop as processPacket, but sibling tags come from readTagForChannelPacket.
     */
    private fun processPacketForChannel(currentTag: Tag): Element {
        val packet: Element = MessagePacket()
        packet.attributes = currentTag.attributes
        var nextTag: Tag? = null
        try {
            nextTag = this.tagReader?.readTagForChannelPacket()
            while (true) {
                if ((nextTag != null) && !nextTag.isEnd(packet.getName())) {
                    if (!nextTag.isNo()) {
                        val child: Element? = this.tagReader?.readElement(nextTag)
                        packet.addChild(child)
                    }
                    nextTag = this.tagReader?.readTagForChannelPacket()
                } else break
            }
        } catch (e: IOException) {
            Logger2.log(simpleTagName(this), "Exception on reading tags")

        }
        return packet;
    }


    fun processPacketToTagReader(
        packet: String,
        isChannel: Boolean? = null,
        onCompletion: (MessagePacket?) -> Unit
    ) {
        // A new reader for each call, so every string is parsed from its start.
        this.tagReader = XmlReader()
        this.tagReader?.setInputStream(ByteArrayInputStream(packet.toByteArray()))
        // Only isChannel == true selects the channel path; null and false both use readTag.
        val tag: Tag?
        if (isChannel == true) {
            tag = this.tagReader?.readTagForChannelPacket()
            tag?.let {
                this.processMessageForChannel(it)?.let { response ->
                    onCompletion.invoke(response)
                    // The early return keeps onCompletion from also being called with null below.
                    return
                }
            }
            onCompletion.invoke(null)
        } else {
            tag = this.tagReader?.readTag()
            tag?.let {
                this.processMessage(tag)?.let { response ->
                    onCompletion.invoke(response)
                    return
                }
            }
            onCompletion.invoke(null)
        }
    }
}
