package com.app.velvilix.conversation.main.calling.classes

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offer's audio line lists the preferred codec's payload type first; without its rtpmap the SDP stays. */
@RunWith(RobolectricTestRunner::class)
class CodecManagerTest {
    private val sdp = "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111 63 0\r\na=rtpmap:111 opus/48000/2\r\na=rtpmap:63 red/48000/2\r\n"

    @Test
    fun preferredCodecMovesToTheFrontOfTheMediaLine() {
        val result = CodecManager.preferCodec(sdp, "red", true)
        assertEquals("m=audio 9 UDP/TLS/RTP/SAVPF 63 111 0", result.split("\r\n")[1])
        assertEquals(sdp, CodecManager.preferCodec(sdp, "H264", true))
    }
}
