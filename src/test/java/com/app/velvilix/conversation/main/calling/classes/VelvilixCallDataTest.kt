package com.app.velvilix.conversation.main.calling.classes

import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A call keeps one pending retry per signal type, and a newer signal cancels the pending retry of its
 * opposite (MUTE/UN_MUTE, ON_HOLD/RESUME, VIDEO_PAUSE/VIDEO_RESUME, switch-to-video accepted/declined). */
@RunWith(RobolectricTestRunner::class)
class VelvilixCallDataTest {
    private fun signal(type: String, message: String = "") = SignalMessage(type, 1, message)

    @Test
    fun newerSignalReplacesItsOppositeAndItsOwnTypeButKeepsOthers() {
        val callData = VelvilixCallData()
        callData.addSignal(signal("MUTE"))
        callData.addSignal(signal("ON_HOLD"))
        callData.addSignal(signal("UN_MUTE", "first"))
        callData.addSignal(signal("UN_MUTE", "second"))
        callData.addSignal(signal("BYE"))

        assertEquals(listOf("ON_HOLD", "UN_MUTE", "BYE"), callData.retrySignalMap.keys.toList())
        assertEquals("second", callData.retrySignalMap.getValue("UN_MUTE").message)

        callData.addSignal(signal("RESUME"))
        assertEquals(listOf("UN_MUTE", "BYE", "RESUME"), callData.retrySignalMap.keys.toList())
    }
}
