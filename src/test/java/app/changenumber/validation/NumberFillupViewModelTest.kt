package app.changenumber.validation

import app.api.ApiError
import app.api.ApiErrorType
import app.call.SecureSettings
import app.call.bridge.StringResolver
import app.changenumber.ChangeNumberRequestUseCase
import app.repository.AccountRepository
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import otp.OtpGenerateResponse
import java.lang.reflect.Proxy

/** Asking an OTP for a new number: success stores the OTP limits and opens the OTP step; a refusal or a rate limit shows the server's message. */
@RunWith(RobolectricTestRunner::class)
class NumberFillupViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = SecureSettings(context)
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountRepository::class.java)) { _, _, _ -> null } as AccountRepository
    private val viewModel = NumberFillupViewModel(ChangeNumberRequestUseCase(repository, "/change-number"), StringResolver(context)).also { it.preferenceManager = prefs }
    private val opened = mutableListOf<String>()
    private val alerts = mutableListOf<String>()
    private val navigator = object : OtpNavigator {
        override fun navigateToOtp(number: String) { opened += number }
        override fun prepareAlert(id: Int, title: Int, content: String) { alerts += content }
    }

    private fun response(json: String) = Gson().fromJson(json, OtpGenerateResponse::class.java)

    @Test
    fun successStoresTheOtpLimitsAndARefusalShowsTheMessage() {
        viewModel.setNavigator(navigator)
        viewModel.OtpRequestCallback("+15550001").onApiSuccess(response("""{"status":true,"result":{"exhaustTimeInterval":120}}"""))
        assertEquals(listOf("+15550001"), opened)
        assertEquals(120L, prefs.getLong("first_otp_exhaust_time_interval"))
        assertTrue(prefs.getLong("otp_timestamp") > 0)
        viewModel.OtpRequestCallback("+15550002").onApiSuccess(response("""{"status":false,"message":"Number in use"}"""))
        assertEquals(listOf("+15550001"), opened)
        assertEquals(listOf("Number in use"), alerts)
    }

    @Test
    fun aRateLimitMarksSmsOtpUsedUpAndStoresTheWait() {
        viewModel.setNavigator(navigator)
        val body = """{"message":"Try later","result":{"exhaustTimeInterval":30}}"""
        viewModel.OtpRequestCallback("+15550001").onApiError(ApiError(ApiErrorType.HTTP_TOO_MANY_REQUEST, 429, "", body))
        assertEquals(listOf("Try later"), alerts)
        assertEquals(30_000L, prefs.getLong("otp_exhaust_time_interval"))
        assertTrue(prefs.isFlagSet("sms_otp_exhaust"))
    }
}
