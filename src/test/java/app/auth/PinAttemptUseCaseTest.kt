package app.auth

import api.ApiResponse
import api.SessionApi
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.network.ApiException
import app.network.ErrorCode
import app.network.config.EnvironmentConfigFactory
import app.network.config.GradleConfig
import app.ui2.Resource
import datasource.PinRepository
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** A PIN check sends the encrypted PIN and publishes Loading, then success, refusal or lockout. */
@RunWith(RobolectricTestRunner::class)
class PinAttemptUseCaseTest {
    private val aes = AesGcmEncryption(EnvironmentConfigFactory(EnvironmentConfigFactory.EnvConfig(GradleConfig("", "", "", "0f".repeat(16), "", emptyList()))))
    private val sent = mutableListOf<String>()
    private var reply = ""
    private val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionApi.Service::class.java)) { _, _, args ->
        sent += args[0] as String; Response.success(reply) // validatePin
    } as SessionApi.Service
    private val useCase = PinAttemptUseCase(PinRepository(SessionApi(service)), aes)

    @Test
    fun repliesAndFailuresArePublished() = runBlocking {
        val events = CopyOnWriteArrayList<Resource<ApiResponse>>()
        val job = launch(start = CoroutineStart.UNDISPATCHED) { useCase.resultEvents.collect { events.add(it) } }
        suspend fun await(n: Int) = withTimeout(5000) { while (events.size < n) delay(10) }
        suspend fun check(pin: String, ok: Boolean, n: Int) {
            reply = RequestMapper.toRequest(mapOf("status" to ok, "message" to "Wrong PIN"), aes)
            PinAttemptCoroutine(useCase, pin).run(); await(n)
        }
        check("1234", true, 2); check("9999", false, 4)
        val handler = useCase.PinResponseHandler()
        handler.a(ApiException("Locked", ErrorCode.HTTP_BAD_REQUEST, 1006))
        handler.a(ApiException("Down", ErrorCode.HTTP_BAD_REQUEST, 500)); await(6)
        job.cancel()

        assertEquals("{\"pin\":\"1234\"}", aes.decrypt(sent[0]))
        assertTrue(events[0] is Resource.LoadingResource<*>)
        assertTrue((events[1] as Resource.SuccessResource<ApiResponse>).data.status)
        assertEquals(Resource.ErrorResource<ApiResponse>("Wrong PIN"), events[3])
        assertEquals(Resource.ErrorResource<ApiResponse>("Locked", ErrorCode.PIN_ATTEMPT_EXHAUSTED), events[4])
        assertEquals(Resource.ErrorResource<ApiResponse>("Down"), events[5])
    }
}
