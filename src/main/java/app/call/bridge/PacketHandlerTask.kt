/*
 * Forwards the IQ packet and its channel flag unchanged to emitErrorEvent.
 */
package app.call.bridge

import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket

internal suspend fun HuaweiPushViewModel.packetHandlerTask(iqPacket: IqPacket, isChannel: Boolean) {
    emitErrorEvent(iqPacket, isChannel)
}
