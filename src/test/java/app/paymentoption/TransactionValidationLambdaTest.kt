package app.paymentoption

import app.conference.service.ConferenceService
import app.conference.service.TransactionsApi
import app.crypto2.*
import app.network.ApiException
import app.network.ErrorCode
import app.network.config.*
import app.network.usecase.TransactionRequestUseCase
import app.ui2.Resource
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** Confirming a payment with the PIN: the encrypted PIN goes out with the transaction id, the answer becomes a UI event. */
@RunWith(RobolectricTestRunner::class)
class TransactionValidationLambdaTest {
    private val aes = AesGcmEncryption(EnvironmentConfigFactory(EnvironmentConfigFactory.EnvConfig(GradleConfig("", "", "", "0f".repeat(16), "", emptyList()))))
    private val sent = mutableListOf<Any>()
    private var reply = ""
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TransactionsApi::class.java)) { _, _, a ->
        sent.addAll(a.take(2)); Response.success(reply) // transactionRequest(request, transactionId)
    } as TransactionsApi
    private val vm = PaymentViewModel(TransactionRequestUseCase(ConferenceService(api)), aes)

    private fun events(action: suspend () -> Unit) = runBlocking {
        val seen = CopyOnWriteArrayList<Resource<*>>()
        val job = launch(start = CoroutineStart.UNDISPATCHED) { vm.uiEvents.collect { seen.add(it) } }
        action(); withTimeout(5000) { while (seen.size < 2) delay(10) }
        job.cancel(); seen.toList()
    }

    private fun validate(vararg answer: Pair<String, Any>) =
        events { reply = RequestMapper.toRequest(mapOf(*answer), aes); TransactionValidationLambda(vm, "tx-7", "4321")() }

    @Test
    fun pinIsSentForTheTransactionAndTheAnswerIsPublished() {
        val ok = validate("status" to true)
        assertTrue(ok[0] is Resource.LoadingResource<*> && ok[1] is Resource.SuccessResource<*>)
        assertEquals(listOf("{\"pin\":\"4321\"}", "tx-7"), listOf(aes.decrypt(sent[0] as String), sent[1]))
        assertEquals(Resource.ErrorResource<Any>("Expired"), validate("status" to false, "message" to "Expired")[1])
    }

    @Test
    fun aWrongPinIsReportedApartFromOtherFailures() {
        // As UseCase hands them on after reading the error body.
        val seen = events {
            vm.TransactionResultCollector().a(ApiException("No", ErrorCode.HTTP_BAD_REQUEST, 1005))
            vm.TransactionResultCollector().a(ApiException("Busy", ErrorCode.HTTP_TOO_MANY_REQUEST, 77))
        }
        assertEquals(listOf<Any>(Resource.ErrorResource<Any>("No", ErrorCode.INVALID_PIN_ATTEMPT),
            Resource.ErrorResource<Any>("Busy", ErrorCode.HTTP_TOO_MANY_REQUEST)), seen)
    }
}
