package com.app.velvilix.conversation.main.calling.classes

import org.webrtc.PeerConnection

/**
 * The peer-connection configuration RtcClient builds: the served WebRTC library's
 * RTCConfiguration plus the three settings RtcClient sets on it, which the app's own WebRTC
 * build carried as fields and the served library lacks.
 */
class RtcConfiguration(iceServers: List<PeerConnection.IceServer>) : PeerConnection.RTCConfiguration(iceServers) {

    /**
     * Gathers no STUN (server-reflexive) candidates: the served library takes this as the port
     * allocator's DISABLE_STUN flag.
     */
    var disableStun: Boolean
        get() = (portAllocatorFlags and PORTALLOCATOR_DISABLE_STUN) != 0
        set(value) {
            portAllocatorFlags = if (value) portAllocatorFlags or PORTALLOCATOR_DISABLE_STUN
            else portAllocatorFlags and PORTALLOCATOR_DISABLE_STUN.inv()
        }

    /** The mark the app's build put on its RTP; the served library has no such setting, so it is only held. */
    var velvilixRtpDigitalMark: String? = null

    /** The SOFTWARE attribute for TURN requests; the served library has no such setting, so it is only held. */
    var turnSoftware: String? = null

    private companion object {
        /** WebRTC's PORTALLOCATOR_DISABLE_STUN bit. */
        const val PORTALLOCATOR_DISABLE_STUN = 0x02
    }
}
