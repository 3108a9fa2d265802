package util

import android.hardware.Sensor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class ShakeDetectorTest {
    private val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    private fun event(millis: Long, x: Float) = SensorEventBuilder.newBuilder()
        .setSensor(sensor)
        .setTimestamp(millis * 1_000_000)
        .setValues(floatArrayOf(x, 0f, 9.80665f))
        .build()

    @Test
    fun firesAfterEightStrongReversalsPerThresholdStep() {
        var shakes = 0
        val detector = ShakeDetector({ shakes++ }, 1)
        for (i in 1..7) detector.onSensorChanged(event(i * 100L, if (i % 2 == 0) 20f else -20f))
        assertEquals(0, shakes)
        detector.onSensorChanged(event(800, 20f))
        assertEquals(1, shakes)
    }

    @Test
    fun ignoresBouncesWeakMovesAndForgetsAfterAPause() {
        var shakes = 0
        val detector = ShakeDetector({ shakes++ }, 1)
        detector.onSensorChanged(event(100, 20f))
        detector.onSensorChanged(event(110, -20f)) // within 20 ms: ignored
        detector.onSensorChanged(event(200, 20f)) // same sign as the last counted value: not a reversal
        detector.onSensorChanged(event(300, -5f)) // too weak
        assertEquals(1, detector.shakeCount)
        for (i in 1..6) detector.onSensorChanged(event(300 + i * 100L, if (i % 2 == 0) 20f else -20f))
        assertEquals(7, detector.shakeCount)
        detector.onSensorChanged(event(5000, 1f)) // more than 3 s after the last reversal
        assertEquals(0, detector.shakeCount)
        assertEquals(0, shakes)
    }
}
