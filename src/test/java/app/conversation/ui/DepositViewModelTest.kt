package app.conversation.ui

import android.os.Looper
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.network.config.EnvironmentConfigFactory
import app.network.config.GradleConfig
import app.sdk.SdkConfigHolder
import com.core.util.SdkPreferenceManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.usecase.StringVoidUseCaseB
import sdkdata.SdkRepository

/** The deposit screen shows the cached balance, then the fetched one; a refusal keeps the cached values. */
@RunWith(RobolectricTestRunner::class)
class DepositViewModelTest {
    private val env = EnvironmentConfigFactory(EnvironmentConfigFactory.EnvConfig(GradleConfig("", "", "", "0f".repeat(16), "", emptyList())))
    private val aes = AesGcmEncryption(env)
    private val prefs = SdkPreferenceManager(RuntimeEnvironment.getApplication())

    private fun open(answer: Map<String, Any>, until: (DepositMainUiState) -> Boolean = { false }): DepositViewModel {
        val reply = RequestMapper.toRequest(answer, aes)
        var asked = 0
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SdkRepository::class.java)) { _, _, _ ->
            asked++; reply // fetchNoInput
        } as SdkRepository
        val vm = DepositViewModel(StringVoidUseCaseB(SdkConfigHolder(repository, env)), prefs, aes)
        val end = System.currentTimeMillis() + 5000
        while ((asked == 0 || !until(vm.uiState.value)) && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return vm
    }

    @Test
    fun theFetchedBalanceReplacesTheCachedOneAndARefusalKeepsIt() {
        val refused = open(mapOf("status" to false, "message" to "Unavailable"), { false }).uiState.value
        assertEquals(listOf("0.0", "AED"), listOf(refused.walletBalance, refused.currency))
        val fetched = open(mapOf("status" to true, "result" to mapOf("walletBalance" to "12.500", "currency" to "OMR"))) { it.currency == "OMR" }.uiState.value
        assertEquals(listOf("12.500", "OMR"), listOf(fetched.walletBalance, fetched.currency))
    }
}
