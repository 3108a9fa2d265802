package com.app.velvilix.conversation.main.ui.interfaces

import xmpp.Jid

interface CallLogItemClickCallBack {
    fun onCallLogItemClick(jid: Jid, roomName: String, sessionID: String)
}
