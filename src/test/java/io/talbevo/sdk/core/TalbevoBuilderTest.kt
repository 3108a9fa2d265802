package io.talbevo.sdk.core

import android.util.Base64
import io.talbevo.sdk.NetworkUtils
import io.talbevo.sdk.R
import io.talbevo.sdk.core.exceptions.InitializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The identity SDK as a caller starts it: `TalbevoSDK.init`, then a builder's `build`, against the SDK's
 * server on this machine ([IdentityServer]).
 */
@RunWith(RobolectricTestRunner::class)
class TalbevoBuilderTest {

    /**
     * `TalbevoSDK.init` from the application's context: the SDK counts as initialised and syncs its clock with
     * the server, but the scanning libraries it loads (`opencv_java4`, `scanning-native-lib`,
     * `scanning-native-jni-lib`) are not on this machine, so every builder refuses with the code's
     * `InitializationException` ("sdk lib init") before it looks at its own fields.
     */
    @Test
    fun initWithoutTheScanningLibrariesRefusesEveryBuilder() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("https://${IdentityServer.HOST}/", NetworkUtils.baseUrl(app))
        IdentityServer().use { server ->
            TalbevoSDK.init(app)
            val deadline = System.currentTimeMillis() + 10_000
            while (server.requests.none { it.path == "/s/time" } && System.currentTimeMillis() < deadline) Thread.sleep(50)
            val sync = server.requests.first { it.path == "/s/time" }
            val deviceInfo = String(Base64.decode(sync.headers.getValue("Uq-device-info"), Base64.NO_WRAP))
            println("server saw: ${sync.method} ${sync.path}, device info $deviceInfo")
            assertEquals("GET", sync.method)

            val builders = mapOf<String, () -> Any>(
                "Enrollment" to { TalbevoBuilder.Enrollment().setToken("token").build(app) },
                "FaceSession" to { TalbevoBuilder.FaceSession().setToken("token").setSessionId("session").build(app) },
                "AccountRecovery" to { TalbevoBuilder.AccountRecovery().setToken("token").setEnrollmentIdentifier("id").build(app) },
                "Lookup" to { TalbevoBuilder.Lookup().setToken("token").build(app) },
            )
            builders.forEach { (name, build) ->
                val refusal = assertThrows(InitializationException::class.java) { build() }
                println("$name.build refused: ${refusal.message}")
                assertEquals(app.getString(R.string.uq_error_sdk_lib_init), refusal.message)
            }
            assertTrue(server.requests.all { it.headers.containsKey("Uq-request-id") })
        }
    }
}
