package app.pinlock

import androidx.lifecycle.viewModelScope
import app.api.RemoteApi
import app.call.SecureSettings
import app.network.config.EnvironmentConfigFactory
import app.network.config.GradleConfig
import app.service.RecordService
import app.usecase.encrypted.EncryptedRequestUseCase
import com.app.velvilix.R
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.google.gson.Gson
import encryption.EncryptionErrorLogger
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging.LogEvent
import logging.LoggingApi
import logging.LoggingUseCase
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response

/** A new PIN is checked in order (empty, short, mismatch, last saved); its save is reported only once the server accepts it. */
@RunWith(RobolectricTestRunner::class)
class PinLockViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val logApi = object : LoggingApi { override suspend fun sendLog(event: LogEvent) = error("unused") }
    private val aes = AESGCMEncryption(EncryptionErrorLogger(LoggingUseCase(logApi)),
        EnvironmentConfigFactory(EnvironmentConfigFactory.EnvConfig(GradleConfig("", "", "00112233445566778899aabbccddeeff", "", "", emptyList()))))
    private var accept = true
    private val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RecordService::class.java)) { _, _, _ ->
        if (accept) "" else throw HttpException(Response.error<Any>(500, "".toResponseBody())) // sendEncrypted
    } as RecordService
    private val viewModel = PinLockViewModel(EncryptedRequestUseCase(RemoteApi(service, Gson())), aes).apply {
        preferenceManager = SecureSettings(app); gson = Gson()
    }
    private val alerts = mutableListOf<String>()
    private var saved = 0
    private val screen = object : PinLockNavigator {
        override fun onPinSaved() { saved++ }
        override fun prepareAlert(titleId: Int, messageId: Int, message: String) { alerts += message }
        override fun setProgressVisibility(visibility: Int) = Unit
    }

    private fun save(pin: String) = runBlocking {
        viewModel.updatePinUseCase.execute(viewModel.SavePinCallback(pin), EncryptedRequestUseCase.Params(""), viewModel.viewModelScope, Dispatchers.IO).await()
    }

    @Test
    fun pinsAreCheckedInOrderAndSavedOnlyWhenTheServerAccepts() {
        viewModel.setNavigator(screen)
        assertEquals(1, viewModel.validatePin("", "12"))
        assertEquals(5, viewModel.validatePin("12345", "123456"))
        assertEquals(6, viewModel.validatePin("123456", "654321"))
        assertEquals(0, viewModel.validatePin("123456", "123456"))

        // The PIN last saved (read through the settings' decrypted cache) is not taken again.
        viewModel.preferenceManager.memoryCache["pin_lock_value_for_last_save"] = "123456"
        assertEquals(8, viewModel.validatePin("123456", "123456"))

        // A refused save shows the generic alert and does not report the PIN saved; an accepted one does.
        // (The stored value is not read back: the settings encrypt through the AndroidKeyStore, which Robolectric lacks.)
        accept = false
        save("654321")
        assertEquals(listOf(app.getString(R.string.something_went_wrong)), alerts)
        assertEquals(0, saved)
        accept = true
        save("654321")
        assertEquals(1, saved)
    }
}
