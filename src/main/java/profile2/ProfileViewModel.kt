/*
 * Holds profile state: it builds the profile menu rows on a background dispatcher and relays the
 * profile API's outcomes as Resource values on a shared flow. ProfileCollector is the callback
 * given to the use case; it decrypts the payload, parses it as an ApiResponse and emits success or
 * error on events, which eventFlow exposes to observers. profileDataFactory must be assigned
 * before profileItems runs, or the lateinit access throws.
 */
package profile2

import app.network.format
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils.emitResponse
import androidx.work.WalletApiCallback
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import datasource.ResetSource
import kotlinx.coroutines.flow.MutableSharedFlow
import app.ui2.Resource
import app.network.ApiException as ApiError
import api.ApiResponse
import app.util4.simpleTagName
import app.crypto2.AesGcmEncryption
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import profile.settings.model.ProfileSettingResponse

class ProfileViewModel(val aesGcmEncryption: AesGcmEncryption, val useCase: ResetSource) : BaseViewModel() {
    lateinit var profileDataFactory: ProfileDataFactory
    val events = MutableSharedFlow<Resource<Any?>>()
    /**
     * The same object as events, not a read-only view, so holders of eventFlow can also emit.
     */
    val eventFlow = events

    /** The profile menu's rows (ProfileItemsLoader), built off the main thread from the stored settings. */
    suspend fun profileItems(): ArrayList<ProfileSettingResponse> {
        // The cell starts with an empty list, so the caller gets an empty list rather than null if
        // the loader never writes it.
        val result = Ref.ObjectRef<ArrayList<ProfileSettingResponse>>().apply { element = ArrayList() }
        withContext(Dispatchers.Default) { ProfileItemsLoader(result, this@ProfileViewModel).invokeSuspend(this) }
        return result.element
    }

    @Instrumented
    inner class ProfileCollector : WalletApiCallback() {
        override suspend fun a(throwable: ApiError) {
            events.emit(Resource.ResourceFactory.createError(throwable.errorMessage()))
        }

        override suspend fun b(value: Any?) {
            // A null payload throws NullPointerException here and nothing is emitted.
            value!!
            val encrypted = value as String
            val json = aesGcmEncryption?.decrypt(encrypted) ?: ""
            val apiResponse = GsonInstrumentation.fromJson<Any>(
                format(encrypted.simpleTagName(), json),
                json,
                ProfileResponseType().type
            ) as ApiResponse
            // A decoded response whose status is false becomes an error carrying the server's
            // message; otherwise emitResponse forwards it to events.
            if (apiResponse.status) {
                emitResponse(apiResponse, events)
            } else {
                events.emit(Resource.ResourceFactory.createError(apiResponse.message))
            }
        }
    }
}
