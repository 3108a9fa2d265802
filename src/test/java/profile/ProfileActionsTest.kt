package profile

import api.*
import app.account.model.ImageResponse
import app.crypto2.*
import app.network.config.*
import app.ui2.Resource
import com.core.util.SdkPreferenceManager
import datasource.*
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.MultipartBody.Part
import okhttp3.RequestBody
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import usecase.*

/** Profile actions (email, name, avatar) publish Loading, then the server's answer, each on its own state. */
@RunWith(RobolectricTestRunner::class)
class ProfileActionsTest {
    private val aes = AesGcmEncryption(EnvironmentConfigFactory(EnvironmentConfigFactory.EnvConfig(GradleConfig("", "", "", "0f".repeat(16), "", emptyList()))))
    private val prefs = SdkPreferenceManager(RuntimeEnvironment.getApplication())
    private val sent = mutableListOf<Any>()
    private var reply = ""
    private inline fun <reified T> api() =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, a -> sent += a[0]; Response.success(reply) } as T
    private val pApi = ProfileApi(api())
    private val vm = ProfileViewModel(UploadRequestSource(UserApi(api())), AvatarUploadSource(AvatarApi(api())), ResetSource(SessionApi(api())),
        prefs, aes, app.session2.SessionExpiryHandler(), GetDeleteAccountReasonsUseCase(pApi), DeleteAccountUseCase(pApi))

    private fun act(ok: Boolean, flow: SharedFlow<Resource<*>>, action: suspend () -> Unit) = runBlocking {
        reply = RequestMapper.toRequest(mapOf("status" to ok, "message" to "No", "result" to mapOf("uri" to "i/9")), aes)
        val seen = CopyOnWriteArrayList<Resource<*>>()
        val job = launch(start = CoroutineStart.UNDISPATCHED) { flow.collect { seen.add(it) } }
        action(); withTimeout(5000) { while (seen.size < 2) delay(10) }
        job.cancel(); assertTrue(seen[0] is Resource.LoadingResource<*>); seen[1]
    }

    @Test
    fun emailIsSentAndMarkedUpdatedOnlyOnSuccess() {
        assertEquals(Resource.ErrorResource<Any?>("No"), act(false, vm.userInfoUpdateStateFlow) { SubmitEmailAction(vm, "a@b.io")() })
        assertEquals("{\"email\":\"a@b.io\"}", aes.decrypt(sent[0] as String))
        assertFalse(prefs.getBooleanPref("is_user_info_updated"))
        assertTrue(act(true, vm.userInfoUpdateStateFlow) { SubmitEmailAction(vm, "a@b.io")() } is Resource.SuccessResource<*>)
        assertTrue(prefs.getBooleanPref("is_user_info_updated"))
    }

    @Test
    fun nameAndAvatarReachTheirStates() {
        assertEquals(Resource.ErrorResource<Any?>("No"), act(false, vm.updateProfileStateFlow) { SubmitNameAction(vm, "Ann")() })
        val part = Part.createFormData("file", "a", RequestBody.create(null, ByteArray(3)))
        val done = act(true, vm.imageUploadStateFlow) { UploadAvatarAction(vm, part)() }
        assertSame(part, sent.last())
        assertEquals("i/9", ((done as Resource.SuccessResource<*>).data as ImageResponse).result.uri)
    }
}
