package com.app.velvilix.conversation.main.ui

import android.content.Intent
import app.group.GroupManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * Base of the screens that work with the chat service. The service is the running
 * [XmppConnectionService]; screens and their fragments reach it as [xmppConnectionService].
 */
abstract class XmppActivity : BaseXmppActivity() {

    /** True once the chat service runs, so its conversations can be read. */
    fun isBackendConnected(): Boolean = xmppConnectionService != null

    /**
     * Adds the contacts of the intent ("contacts": their jids) to the group whose uuid is
     * "extra_conversation"; closes the screen afterwards when "finish" is true (the default).
     */
    open fun addMembers(intent: Intent) {
        val service = xmppConnectionService ?: return
        val conversation = service.findConversationByUuid(intent.getStringExtra("extra_conversation")) ?: return
        val contacts = intent.getStringArrayExtra("contacts") ?: return
        GroupManager.addMembers(contacts.map { Jid.of(it) }.iterator(), conversation)
        if (intent.getBooleanExtra("finish", true)) {
            finish()
        }
    }

    companion object {
        /** The running chat service, null while it is not started. */
        @JvmStatic
        val xmppConnectionService: XmppConnectionService?
            get() = XmppConnectionService.xmppConnectionServiceRef
    }
}
