package io.talbevo.sdk

import com.google.gson.JsonParser
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkUtilsTest {

    @Test
    fun deviceInfoHeaderCarriesNfcAvailabilityIdentifierAndSdkVersion() {
        val json = JsonParser.parseString(SdkUtils.buildDeviceInfoJson(true, "device-7")).asJsonObject
        assertEquals("true", json["deviceNfcAvailable"].asString)
        assertEquals("device-7", json["deviceIdentifier"].asString)
        assertEquals("3.4.1", json["sdkVersion"].asString)
        assertEquals("Android", json["devicePlatform"].asString)
        assertEquals(android.os.Build.MODEL, json["deviceModel"].asString)

        val bare = JsonParser.parseString(SdkUtils.buildDeviceInfoJson()).asJsonObject
        assertEquals("", bare["deviceNfcAvailable"].asString)
    }

    @Test
    fun onlyRepeatingCaptureWarningsAreRateLimited() {
        fun trace(code: TraceStatusCode?) =
            Trace("s", TraceCategory.SDK, TraceEvent.IN_PROGRESS, TraceStatus.FAILURE, statusCode = code)
        assertTrue(trace(TraceStatusCode.FACE_BLUR_DETECTED).needsRateLimiting())
        assertFalse(trace(TraceStatusCode.FACE_NO_MATCH).needsRateLimiting())
        assertFalse(trace(null).needsRateLimiting())
    }
}
