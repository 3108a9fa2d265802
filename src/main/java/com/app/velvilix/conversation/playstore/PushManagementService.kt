package com.app.velvilix.conversation.playstore

import app.call.DeviceInfoUtil
import app.call.bridge.StringResolver
import app.log.Logger2
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket

/**
 * Manages the server side push registrations of this device. Of it the tree uses the unregistering
 * of a conversation that is left (ReceivedMessageManager.leaveConversation).
 */
class PushManagementService(
    private val deviceInfoUtilClass: DeviceInfoUtil,
    private val resourceHelper: StringResolver
) {

    /**
     * Asks the account's server to stop pushing the room of [conversation] to this device (its
     * Android id is the push node).
     */
    fun disablePushOnServer(conversation: Conversation) {
        val manager = XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager ?: return
        val account = conversation.account
        val packet = manager.iqGenerator.disablePush(conversation.jid.asBareJid(), deviceInfoUtilClass.getAndroidId())
        manager.sendIqPacket(account, packet) { acc, response ->
            if (response.type != IqPacket.TYPE.RESULT) {
                Logger2.debug("PushManagementService", "${acc.jid.asBareJid()}: unable to disable push for ${conversation.jid}")
            }
        }
    }
}
