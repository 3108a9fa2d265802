package profile

import api.*
import app.crypto2.*
import app.network.config.*
import app.ui2.Resource
import com.core.util.SdkPreferenceManager
import datasource.*
import java.lang.reflect.Proxy
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import usecase.*

/** Fetching the profile caches the user's settings before announcing success; a refusal leaves the cache as it was. */
@RunWith(RobolectricTestRunner::class)
class FetchProfileActionTest {
    private val aes = AesGcmEncryption(EnvironmentConfigFactory(EnvironmentConfigFactory.EnvConfig(GradleConfig("", "", "", "0f".repeat(16), "", emptyList()))))
    private val prefs = SdkPreferenceManager(RuntimeEnvironment.getApplication())
    private var reply = ""
    private inline fun <reified T> api(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> Response.success(reply) } as T
    private val pApi = ProfileApi(api())
    private val vm = ProfileViewModel(UploadRequestSource(UserApi(api())), AvatarUploadSource(AvatarApi(api())), ResetSource(SessionApi(api())),
        prefs, aes, app.session2.SessionExpiryHandler(), GetDeleteAccountReasonsUseCase(pApi), DeleteAccountUseCase(pApi))

    private fun fetch(answer: Map<String, Any>) = runBlocking {
        reply = RequestMapper.toRequest(answer, aes)
        val seen = async(start = CoroutineStart.UNDISPATCHED) { vm.profileStateFlow.first() }
        FetchProfileAction(vm)()
        withTimeout(5000) { seen.await() }
    }

    @Test
    fun aProfileIsCachedAndARefusalKeepsTheCache() {
        val user = mapOf("id" to "u1", "nickname" to "Annie", "isKycRequired" to true, "notificationEnabled" to true,
            "isPinConfigured" to true, "userDeleteRequest" to mapOf("inProgress" to true))
        assertTrue(fetch(mapOf("status" to true, "result" to user)) is Resource.SuccessResource<*>)
        assertEquals("Annie", prefs.getUserNickName())
        assertTrue(prefs.isPinVerified())
        for (key in listOf("notification_enabled", "is_kyc_required", "deletion_in_progress")) assertTrue(key, prefs.getBooleanPref(key))
        val refused = fetch(mapOf("status" to false, "message" to "Blocked", "result" to user + ("isPinConfigured" to false)))
        assertEquals(Resource.ErrorResource<Any?>("Blocked"), refused)
        assertTrue(prefs.isPinVerified())
    }
}
