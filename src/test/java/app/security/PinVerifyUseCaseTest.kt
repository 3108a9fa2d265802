package app.security

import api.ApiResponse
import api.SessionApi
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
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
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/** A submitted PIN is sent encrypted; Loading, then the server's acceptance, refusal or invalid-attempt error is published. */
@RunWith(RobolectricTestRunner::class)
class PinVerifyUseCaseTest {
    private val aes = AesGcmEncryption(EnvironmentConfigFactory(EnvironmentConfigFactory.EnvConfig(GradleConfig("", "", "", "0f".repeat(16), "", emptyList()))))
    private val sent = mutableListOf<String>()
    private var reply: Response<String?> = Response.success(null)
    private val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionApi.Service::class.java)) { _, _, args ->
        sent += args[0] as String // validatePin
        if (reply.isSuccessful) reply else throw HttpException(reply)
    } as SessionApi.Service
    private val useCase = PinVerifyUseCase(PinRepository(SessionApi(service)), aes)

    @Test
    fun theServersVerdictIsPublishedAfterLoading() = runBlocking {
        val events = CopyOnWriteArrayList<Resource<*>>()
        val job = launch(start = CoroutineStart.UNDISPATCHED) { useCase.sharedEvents.collect { events.add(it) } }
        suspend fun submit(pin: String, answer: Response<String?>) {
            reply = answer
            val n = events.size + 2
            pinSubmitLambda(useCase, pin)(this)
            withTimeout(5000) { while (events.size < n) delay(10) }
        }
        submit("123456", Response.success(RequestMapper.toRequest(mapOf("status" to true, "message" to "ok"), aes)))
        submit("111111", Response.success(RequestMapper.toRequest(mapOf("status" to false, "message" to "Wrong PIN"), aes)))
        // A refused call: the wallet UseCase reads the encrypted error body into its exception with the server's code
        submit("222222", Response.error(400, RequestMapper.toRequest(mapOf("code" to 1005, "message" to "2 attempts left"), aes).toResponseBody()))
        submit("333333", Response.error(400, RequestMapper.toRequest(mapOf("code" to 1006, "message" to "Locked"), aes).toResponseBody()))
        job.cancel()

        assertEquals("{\"pin\":\"123456\"}", aes.decrypt(sent[0]))
        assertTrue(events[0] is Resource.LoadingResource<*>)
        assertTrue(((events[1] as Resource.SuccessResource<*>).data as ApiResponse).status)
        assertEquals(Resource.ErrorResource<Any>("Wrong PIN"), events[3])
        assertEquals(Resource.ErrorResource<Any>("2 attempts left", ErrorCode.INVALID_PIN_ATTEMPT), events[5])
        assertEquals(Resource.ErrorResource<Any>("Locked"), events[7])
    }
}
