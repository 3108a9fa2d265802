/*
 * Callback receiving a call-log item's optional Jid, room name and session ID.
 */
package com.app.velvilix.conversation.main.ui.interfaces

import com.app.velvilix.conversation.main.xmpp.Jid

interface CallLogItemClickCallBack {
    fun onCallLogItemClick(jid: Jid?, roomName: String, sessionID: String)
}
