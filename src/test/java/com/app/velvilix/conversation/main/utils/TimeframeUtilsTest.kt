package com.app.velvilix.conversation.main.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimeframeUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun picksTheLargestUnitAndRoundsOnlyAboveHalf() {
        assertEquals("1 minute", TimeframeUtils.resolve(context, 59_600L)) // past the 59.5 s threshold
        assertEquals("1 minute", TimeframeUtils.resolve(context, 90_000L)) // exactly half: rounds down
        assertEquals("2 minutes", TimeframeUtils.resolve(context, 90_001L))
        assertEquals("1 week", TimeframeUtils.resolve(context, 7L * 86_400_000L))
        assertEquals("0 seconds", TimeframeUtils.resolve(context, 400L))
    }
}
