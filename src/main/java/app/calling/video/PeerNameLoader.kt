/*
 * Shows the first peer's conversation name as the call's user name. PeerNameLoader looks the name
 * up on Dispatchers.Default through PeerConversationNameFetcher. Only when the name is non-empty
 * does it set it on the Main dispatcher through PeerNameDisplayer.
 */
package app.calling.video

import app.ui.binding.CallScreenBinding
import com.app.velvilix.conversation.main.calling.classes.RtcClient
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.calling.video.VideoCallFragment
import com.app.velvilix.conversation.main.utils.JidHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

class PeerNameLoader(
    private val fragment: VideoCallFragment,
    private val peers: HashMap<String, RtcClient.Peer>
) {
    suspend operator fun invoke() {
        val conversationName = withContext(Dispatchers.Default) {
            PeerConversationNameFetcher(fragment, peers)()
        }
        // An empty result, which also stands for a missing service or conversation, skips the UI
        // update so the existing name stays.
        conversationName.ifEmpty { null }?.let { name ->
            withContext(Dispatchers.Main) {
                PeerNameDisplayer(fragment, name)()
            }
        }
    }

    class PeerConversationNameFetcher(
        private val fragment: VideoCallFragment,
        private val peers: HashMap<String, RtcClient.Peer>
    ) {
        suspend operator fun invoke(): String {
            // Result not used.
            fragment.callViewModel
            // Takes the first value in HashMap iteration order, which is not insertion order.
            // peers must not be empty, or elementAt throws.
            val id = peers.values.elementAt(0).id
            val conversationName = XmppConnectionService.xmppConnectionServiceRef
                ?.getConversation(JidHelper.toJid(id))
                ?.conversationName
            return conversationName ?: ""
        }
    }

    class PeerNameDisplayer(
        private val fragment: VideoCallFragment,
        private val peerName: String
    ) {
        suspend operator fun invoke() {
            (fragment.viewDataBinding as CallScreenBinding).textViewUserName.text = peerName
        }
    }
}
