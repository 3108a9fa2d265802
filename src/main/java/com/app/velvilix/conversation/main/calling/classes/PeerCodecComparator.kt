/*
 * Orders codec capabilities so that codecs named VP9 sort ahead of all others.
 */
package com.app.velvilix.conversation.main.calling.classes

import org.webrtc.RtpCapabilities

class PeerCodecComparator<T> : Comparator<RtpCapabilities.CodecCapability> {
    /**
     * false sorts before true, so a VP9 codec compares as false and comes first; two non-VP9
     * codecs compare equal.
     */
    override fun compare(a: RtpCapabilities.CodecCapability, b: RtpCapabilities.CodecCapability) =
        compareValues(a.name != "VP9", b.name != "VP9")
}
