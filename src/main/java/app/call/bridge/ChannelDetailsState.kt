package app.call.bridge

import app.log.Logger2
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.getMucLightChannelsDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Asks the channel server for the details of every joined channel (MucHelper.getMucLightChannelsDetails)
 * and applies the name, picture and description of each answered channel to its conversation.
 */
class ChannelDetailsState {

    fun fetchChannelDetails(
        isFreshInstall: Boolean,
        scope: CoroutineScope,
        ioDispatcher: CoroutineDispatcher,
        receivedMessageManager: ReceivedMessageManager
    ) {
        scope.launch(ioDispatcher) {
            val account = AccountUtils.getAccountOrNull() ?: return@launch
            val channels = receivedMessageManager.getConversations().filter { it.isChannelChat }
            if (channels.isEmpty()) return@launch
            Logger2.debug("ChannelDetailsState", "fetching details of ${channels.size} channels, fresh install $isFreshInstall")
            getMucLightChannelsDetails(account, channels.map { it.jid.local }.toSet(), receivedMessageManager) { response ->
                for (info in response.children.filter { it.name == "info" }) {
                    val room = info.findChildContent("channel") ?: continue
                    val conversation = channels.firstOrNull { it.jid.local == room } ?: continue
                    val configuration = info.findChild("configuration") ?: continue
                    configuration.findChildContent("roomname")?.let { conversation.setName(it) }
                    configuration.findChildContent("image_url")?.let { conversation.setPicture(it) }
                    configuration.findChildContent("room_description")?.let { conversation.setDescription(it) }
                    receivedMessageManager.updateConversation(conversation)
                }
                receivedMessageManager.updateConversationUi()
            }
        }
    }
}
