package com.app.velvilix.conversation.main.services.xmpp

import app.obratro.BookMarkListener
import app.obratro.ObraTroBrowser
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Sends the XMPP requests that are not tied to a conversation. Of it the tree uses the query for
 * the web browsers linked to the account, which the server keeps as bookmarks in the account's
 * private storage.
 */
class XmppPacketRequestManager {

    /**
     * Reads the bookmarks of private storage; each bookmark's attributes are the fields of one
     * linked browser. An error answer, or no running service, reports [BookMarkListener.bookMarkError].
     */
    fun fetchWebBookMarks(account: Account, listener: BookMarkListener) {
        val service = XmppConnectionService.xmppConnectionServiceRef ?: return listener.bookMarkError()
        val packet = IqPacket(IqPacket.TYPE.GET)
        packet.addChild("query", "jabber:iq:private").addChild("storage", "storage:bookmarks")
        service.sendIqPacket(account, packet) { _, response ->
            val storage = response.findChild("query", "jabber:iq:private")?.findChild("storage", "storage:bookmarks")
            if (response.type != IqPacket.TYPE.RESULT || storage == null) {
                listener.bookMarkError()
                return@sendIqPacket
            }
            val gson = Gson()
            val browsers = ArrayList<ObraTroBrowser>()
            for (bookmark in storage.children) {
                val fields = JsonObject()
                bookmark.attributes.forEach { (name, value) -> fields.addProperty(name, value) }
                browsers.add(gson.fromJson(fields, ObraTroBrowser::class.java))
            }
            listener.bookMarkBrowserList(browsers)
        }
    }
}
