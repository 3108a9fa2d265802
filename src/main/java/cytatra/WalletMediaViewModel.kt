/*
 * Exposes two operations to the UI layer, uploading a wallet image and sending a wallet upgrade
 * request, and reports each through its own shared flow. Each call first emits a loading resource,
 * then hands request params, the AES-GCM helper and an inner observer to a use case. The observer
 * decrypts the string response, parses it with Gson and emits a success or error resource. Upload
 * results carry the image Uri, so each result can be tied to the image it came from.
 */
package cytatra

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.work.WalletApiCallback
import app.account.model.ImageResponse
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils.emitSuccess
import app.network.format
import app.network.ApiException
import api.ApiResponse
import app.crypto2.AesGcmEncryption
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import app.usecase.uploadMediaCall
import app.wallet.model.CytaTraTypeRequest
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import payment.ApiResponseType
import payment.usecase.MultipartParamsUseCase
import payment.usecase.StringParamsUseCaseB

/**
 * 上传钱包图片、升级钱包，并通过 SharedFlow 发出结果
 * */

class WalletMediaViewModel(
    private val uploadWalletMediaUseCase: MultipartParamsUseCase,
    private val cytaTraUseCase: StringParamsUseCaseB,
    aesGcmEncryption: AesGcmEncryption
) : BaseViewModel() {
    /**
     * Created without replay or buffer, so a value emitted while no collector is subscribed is
     * dropped, and emit suspends until the active collectors receive it.
     */
    private val _uploadResultFlow = MutableSharedFlow<Resource<ImageResponse>>()
    val uploadResults = _uploadResultFlow

    private val _upgradeResultFlow = MutableSharedFlow<Resource<ApiResponse>>()
    val upgradeResults = _upgradeResultFlow

    private val aesGcmEncryption : AesGcmEncryption = aesGcmEncryption

    /**
     * part may be null and goes unchanged into the use case params; imageUri is passed to
     * uploadMediaCall together with the observer, whose c and d put the Uri they receive into
     * their results.
     */
    fun uploadMedia(imageUri: Uri, part: MultipartBody.Part?) {

        viewModelScope.launch {
            _uploadResultFlow.emit(Resource.LoadingResource());
            val uploadImageCallBack = UploadObserver()
            val params = MultipartParamsUseCase.Params()
            params.request = part
            // Only the use case call moves to the IO dispatcher; the loading emit above runs first
            // on the scope's own dispatcher.
            withContext(Dispatchers.IO) {
                uploadMediaCall(
                    uploadWalletMediaUseCase, params,aesGcmEncryption, uploadImageCallBack,
                    imageUri

                )
            }
        }

    }


    /**
     * Unlike uploadMedia, execute is called in viewModelScope without switching dispatcher;
     * outcomes arrive on upgradeResults after the loading state.
     */
    fun cytaTra(requestParams: CytaTraTypeRequest) {
        viewModelScope.launch {
            _upgradeResultFlow.emit(Resource.LoadingResource())

            val observer = UpgradeObserver()
            val params = StringParamsUseCaseB.Params()
            params.request = requestParams
            cytaTraUseCase.execute(
                observer, params, aesGcmEncryption
            )
        }
    }

    inner class UpgradeObserver : WalletApiCallback() {
        override suspend fun a(exception: ApiException) {
            _upgradeResultFlow.emit(
                Resource.ResourceFactory.createError(
                    exception.errorMessage
                )
            )
        }

        /**
         * Expects t to be a non-null String: null throws NullPointerException at t!!, and any
         * other type throws ClassCastException at the cast, and in neither case is anything
         * emitted.
         */
        override suspend fun b(t: Any?) {
            t!!
            val responseBodyEnc = t as String
            val key = aesGcmEncryption?.decrypt(responseBodyEnc)?:""
            // The decrypted text and the short class name, combined by format, go to fromJson with
            // ApiResponseType, and the result is cast to ApiResponse.
            val response: ApiResponse = GsonInstrumentation.fromJson(
                format(responseBodyEnc.getShortClassName(), key),
                key,
                ApiResponseType().type
            ) as ApiResponse

            // A false status emits an error with response.message; for example, status false with
            // message "Denied" yields an error resource carrying "Denied".
            if (response.status) {
                emitSuccess(response, _upgradeResultFlow)
            } else {
                _upgradeResultFlow.emit(
                    Resource.ResourceFactory.createError(
                        response.message
                    )
                )
            }
        }
    }

    inner class UploadObserver : WalletApiCallback() {

        override suspend fun a(exception: ApiException) {

        }

        override suspend fun b(t: Any?) {
            t!!
            val body = t as String

        }

        /**
         * A null message becomes an empty string, so the error resource still carries imageUri.
         */
        override suspend fun c(message: String?, imageUri: Uri) {
            _uploadResultFlow.emit(
                Resource.ResourceFactory.createError(
                    message ?: "",
                    uri = imageUri
                )
            )
        }

        /**
         * Decrypts and parses the same way as UpgradeObserver.b, but into ImageResponse via
         * WalletResponseType.
         */
        override suspend fun d(response: Any, imageUri: Uri) {
            val body = response as String
            val key = aesGcmEncryption?.decrypt(body) ?: ""
            val imgResponse: ImageResponse = GsonInstrumentation.fromJson(
                format(body.getShortClassName(), key),
                key,
                WalletResponseType().type
            ) as ImageResponse
            if (imgResponse.status) {
                // Stamping the Uri onto the result lets a collector match a successful upload to
                // its image.
                imgResponse.result.originalUri = imageUri
                _uploadResultFlow.emit(Resource.SuccessResource(imgResponse))
            } else {
                _uploadResultFlow.emit(
                    Resource.ResourceFactory.createError(
                        imgResponse.message,
                        uri = imageUri
                    )
                )
            }
        }
    }
}
