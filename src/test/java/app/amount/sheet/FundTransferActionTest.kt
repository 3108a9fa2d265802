package app.amount.sheet

import android.os.Looper
import app.crypto2.AesGcmEncryption
import app.linking.QrCodeViewModel
import app.network.ApiHolder
import app.network.config.EnvironmentConfigFactory
import app.network.config.GradleConfig
import app.network.usecase.SubmitRequestUseCase
import com.core.util.SdkPreferenceManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/**
 * The request-payment button of the amount sheet: an empty or too small amount only sets the inline
 * error, an amount within the limits sends the QR-code request.
 */
@RunWith(RobolectricTestRunner::class)
class FundTransferActionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val env = EnvironmentConfigFactory(EnvironmentConfigFactory.EnvConfig(GradleConfig("", "", "", "0f".repeat(16), "", emptyList())))
    private val prefs = SdkPreferenceManager(app)
    private var submitted = 0
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiHolder.QrPaymentApi::class.java)) { _, _, _ ->
        submitted++; Response.success<String?>(null) // submit
    } as ApiHolder.QrPaymentApi
    private val vm = QrCodeViewModel(SubmitRequestUseCase(ApiHolder(api)), AesGcmEncryption(env), prefs)

    private fun requestWith(amount: String): String? {
        vm.updateAmount(amount)
        FundTransferAction(vm).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        return vm.state.value.inlineErrorMessage?.asString(app)
    }

    @Test
    fun theAmountIsCheckedAgainstTheLimitsBeforeTheRequestIsSent() {
        prefs.setIntPref(10, "fund_transfer_min_limit")
        prefs.setIntPref(1000, "fund_transfer_max_limit")

        assertEquals("Please enter amount", requestWith(""))
        assertEquals("Minimum amount is AED 10", requestWith("5"))
        assertEquals(0, submitted)

        assertEquals(null, requestWith("25"))
        val end = System.currentTimeMillis() + 5000
        while (submitted == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(submitted > 0)
    }
}
