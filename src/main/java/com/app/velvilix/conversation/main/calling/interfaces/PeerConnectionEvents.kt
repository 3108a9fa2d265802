package com.app.velvilix.conversation.main.calling.interfaces

import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.SessionDescription
import org.webrtc.StatsReport

interface PeerConnectionEvents {
    fun onLocalDescription(sdp: SessionDescription, senderId: String)
    fun onIceCandidate(iceCandidate: IceCandidate, senderId: String)
    fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>, senderId: String)
    fun onIceFailed(senderId: String)
    fun onIceReconnecting(senderId: String)
    fun onIceConnected(senderId: String)
    fun onAddStream(mediaStream: MediaStream, senderId: String)
    fun onPeerConnectionError(errorMessage: String, code: String)
    /**
     * Both the added flag and the error flag are passed, so a failed attempt can be told apart
     * from a track removal.
     */
    fun onLocalVideoTrack(trackAdded: Boolean, peerId: String, error: Boolean)
    fun onRemoteVideoTrack(trackAdded: Boolean, peerId: String, error: Boolean)
    fun onPeerConnectionStatsReady(reports: Array<StatsReport>)
    fun clearCallSessionData()
    /**
     * Each tick of the reconnect countdown (once a second until it ends in onIceFailed); the
     * reconnecting state itself was set by onIceReconnecting.
     */
    fun onPeerReconnecting() {}
}
