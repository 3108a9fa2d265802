/*
 * Looks up a call peer's display name on a background dispatcher. It first calls the fragment's
 * preparePeerLookup, then parses the peer id as a JID and asks the connection service, if one
 * exists, for that conversation's name, falling back to an empty string. Only a non-empty name is
 * written to both name views, and that write runs on the main thread.
 */
package com.app.velvilix.ui.calling.audio

import app.ui.binding.FragmentAudioCallBinding
import com.app.velvilix.conversation.main.calling.classes.RtcClient
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xmpp.JidUtil

class PeerNameUpdater(private val fragment: AudioCallFragment,
                      private val peer: RtcClient.Peer,
                      private val binding: FragmentAudioCallBinding){
    suspend fun update(){
        val peerName = withContext(Dispatchers.Default) {
            fragment.preparePeerLookup()
            XmppConnectionService.xmppConnectionServiceRef
                ?.getConversation(JidUtil.parseJid(peer.id))
                ?.conversationName
                .orEmpty()
        }.apply {
            if (this.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    binding.userNameTextView.text = this@apply
                    binding.headerNameTextView.text = this@apply
                }
            }
        }
    }
}
