/*
 * Receives the result of creating an SDP description and, for offers, rewrites the SDP through
 * CodecManager to prefer the red codec. It then sets the result as the peer connection's local
 * description and reports it to the client's event listener with the peer id. Set and failure
 * callbacks do nothing.
 */
package com.app.velvilix.conversation.main.calling.classes

import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class PeerCreateOfferObserver1(private val peer: RtcClient.Peer, private val client: RtcClient) : SdpObserver {
    override fun onCreateSuccess(sessionDescription: SessionDescription?) {
        sessionDescription ?: return
        // Only OFFER descriptions are rewritten; any other type passes through unchanged.
        val updatedSessionDescription = sessionDescription.type.takeIf { it == SessionDescription.Type.OFFER }?.let {
            val originalSdpDescription = sessionDescription.description
            val newSdpDescription = CodecManager.preferCodec(originalSdpDescription, "red", true)
            SessionDescription(it, newSdpDescription)
        } ?: sessionDescription

        // This observer also receives the set callbacks, which are empty, so the event below is
        // reported without waiting for the local description to be confirmed.
        peer.pc.setLocalDescription(this, updatedSessionDescription)
        client.peerConnectionEvents.onLocalDescription(updatedSessionDescription, peer.id)
    }

    override fun onSetSuccess() { }

    override fun onCreateFailure(p0: String?) { }

    override fun onSetFailure(p0: String?) { }
}
