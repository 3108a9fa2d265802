package app.chat.compose

import android.os.Looper
import androidx.lifecycle.viewModelScope
import api.SessionApi
import app.conference.service.ConferenceService
import app.conference.service.TransactionsApi
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.di.GeneratedApplication
import app.network.config.EnvironmentConfigFactory
import app.network.config.GradleConfig
import app.network.usecase.LimitedListUseCase
import com.app.velvilix.R
import datasource.CardRequestSource
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/** The transfer screen loads recent contacts, and a typed number is normalised, checked and looked up to confirm the receiver. */
@RunWith(RobolectricTestRunner::class)
class TransferViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as GeneratedApplication
    private val aes = AesGcmEncryption(EnvironmentConfigFactory(EnvironmentConfigFactory.EnvConfig(
        GradleConfig("", "", "", "000102030405060708090a0b0c0d0e0f", "", emptyList()))))

    private inline fun <reified T> server(crossinline answer: (Any?) -> Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, a -> answer(a[0]) } as T

    private fun <T> await(get: () -> T?): T {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    @Test
    fun contactsLoadAndTypedNumbersAreNormalisedCheckedAndLookedUp() {
        val contacts = mapOf("status" to true, "result" to mapOf("usernames" to listOf(mapOf("username" to "Ann", "phoneNumber" to "+971501111111", "avatar" to "a.png"))))
        val asked = CopyOnWriteArrayList<String>()
        val user = mapOf("status" to true, "result" to mapOf("id" to "u9", "name" to "", "nickname" to "Bobby", "phoneNumber" to "+971501234567", "profileImage" to "p.png"))
        val lookup = server<SessionApi.Service> { asked += aes.decrypt(it as String); Response.success(RequestMapper.toRequest(user, aes)) }
        val history = server<TransactionsApi> { Response.success(RequestMapper.toRequest(contacts, aes)) }
        val vm = TransferViewModel(app, CardRequestSource(SessionApi(lookup)), LimitedListUseCase(ConferenceService(history)), aes)
        assertEquals(listOf("Ann" to "+971501111111"),
            await { vm.uiState.value.contactsModel.takeIf { it.isNotEmpty() } }.map { it.name to it.phoneNumber })

        val events = ArrayList<TransferEvent>()
        vm.viewModelScope.launch { vm.eventFlow.collect { events += it } }
        val confirm = TransferEvent.NavigateToConfirmScreen("u9", "+971501234567", "Bobby", "p.png")
        vm.sendMoney("050 123-4567", "Bo", false)
        assertEquals(confirm, await { events.firstOrNull() })
        vm.sendMoney("+971 50 123 4567", "Cy", false)
        assertEquals(confirm, await { events.getOrNull(1) })
        assertEquals(List(2) { "{\"phoneNumber\":\"+971501234567\"}" }, asked)
        vm.sendMoney("12345", "Di", false)
        assertEquals(TransferEvent.OnApiError(app.getString(R.string.invalid_phone_for_country)), await { events.getOrNull(2) })
    }
}
