/*
 * Drives an issue-report screen: it loads the issue types, uploads picked images and submits a
 * report, each through a use case that takes a collector callback and the shared AesGcmEncryption.
 * Each request first emits a loading Resource on its own shared flow. The matching inner collector
 * then decrypts the response, parses it with Gson through a type token, and emits success or an
 * error based on the response status. UI actions such as attaching an image or submitting are
 * launched in viewModelScope, while fetchIssueTypes, uploadImage and reportIssue are suspend
 * functions that callers run themselves.
 */
package app.report

import kotlinx.coroutines.flow.MutableSharedFlow
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils.emitSuccess
import app.account.model.ImageResponse
import app.report.issue.ReportIssueRequest
import app.report.issue.ReportIssueTypesResponse
import app.report.issue.ReportIssueTypesSource
import app.report.issue.ReportIssueUseCase
import app.report.issue.UploadImageUseCase
import app.ui2.Resource
import android.net.Uri
import androidx.work.UseCaseCallback
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import okhttp3.MultipartBody
import app.network.ApiException
import api.ApiResponse
import app.crypto2.AesGcmEncryption
import app.network.format
import app.util4.simpleTagName
import androidx.lifecycle.viewModelScope
import app.call.MimeTypes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Each use case call gets a new collector instance, and the single aesgcmEncryption is handed to
 * every use case and used by all three collectors to decrypt responses.
 */
class ReportIssueViewModel(
    private val issueTypesUseCase: ReportIssueTypesSource,
    private val uploadImageUseCase: UploadImageUseCase,
    private val reportIssueUseCase: ReportIssueUseCase,
    private val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    /**
     * These shared flows have no replay and no buffer, so emit suspends until current collectors
     * take the value, and a value emitted while nothing collects is dropped.
     */
    private val _issueTypes: MutableSharedFlow<Resource<ReportIssueTypesResponse>> =
        MutableSharedFlow()
    /**
     * Exposes the same instance as the private field, so outside code can both collect from it and
     * emit to it.
     */
    val issueTypes: MutableSharedFlow<Resource<ReportIssueTypesResponse>> = _issueTypes

    private val _reportResult: MutableSharedFlow<Resource<ApiResponse>> = MutableSharedFlow()
    val reportResult: MutableSharedFlow<Resource<ApiResponse>> = _reportResult

    private val _uploadResult: MutableSharedFlow<Resource<ImageResponse>> = MutableSharedFlow()
    val uploadResult: MutableSharedFlow<Resource<ImageResponse>> = _uploadResult

    /** The issue the user picked; Submit does nothing while it is null. */
    val selectedIssue: MutableStateFlow<IssueTag?> = MutableStateFlow(null)

    /** The category of the picked issue, if any. */
    var selectedCategory: IssueTag? = null

    /** Images waiting for upload; the sheet uploads each one it collects. */
    val attachmentUploadTrigger: MutableSharedFlow<PendingAttachment> = MutableSharedFlow()

    /** Asks for an image to attach; the picker answers on this flow. */
    val imageAttachmentRequests: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * The emit runs in a launched coroutine because it suspends until collectors receive it; the
     * call itself returns at once.
     */
    fun requestImageAttachment() {
        viewModelScope.launch { imageAttachmentRequests.emit(Unit) }
    }

    /** Uploads the image file behind the uri as the "file" part, as the picker callback builds it. */
    fun uploadAttachment(uri: Uri) {
        // A uri with no path returns early without emitting anything, so no loading or error state
        // appears.
        val file = File(uri.path ?: return)
        // The media type comes from the file's resolved MIME type; a string that cannot be parsed
        // leaves the body with a null media type.
        val requestFile = file.asRequestBody(MimeTypes.resolveMimeType(file).toString().toMediaTypeOrNull())
        // The file name is URI-encoded before it becomes the part's filename.
        val part = MultipartBody.Part.createFormData("file", Uri.encode(file.name), requestFile)
        // The original uri travels with the part so the upload result can be tied back to this
        // image.
        viewModelScope.launch { uploadImage(part, uri) }
    }

    /** Sends the report with the picked issue's tag id as its type. */
    fun submitReport(transactionTagId: Int, categoryTagId: Int, description: String, customerTextInput: String?) {
        // Only transactionTagId reaches the request, as its decimal string (42 becomes "42"), and
        // attachments are sent as null.
        viewModelScope.launch { reportIssue(transactionTagId.toString(), description, null) }
    }

    suspend fun fetchIssueTypes() {
        // Loading is emitted before the request, so collectors see it before any success or error
        // from IssueTypesCollector.
        _issueTypes.emit(Resource.LoadingResource())

        issueTypesUseCase.execute(
            handler = IssueTypesCollector(),
            aesGcmEncryption = aesgcmEncryption,
        )
    }

    suspend fun uploadImage(request: MultipartBody.Part, uri: Uri) {
        _uploadResult.emit(Resource.LoadingResource())

        val callback = UploadImageCollector()
        // The params object is built empty, and then the multipart part is set through its mutable
        // request field.
        val params = UploadImageUseCase.UploadImageParams().apply {
            this.request = request
        }
        // Runs the upload on the use case's background dispatcher and reports back with the image uri
        uploadImageUseCase.executeWithUri(params, aesgcmEncryption, callback, uri)
    }

    suspend fun reportIssue(issueType: String?, description: String?, attachments: ArrayList<String>?) {
        _reportResult.emit(Resource.LoadingResource())

        reportIssueUseCase.execute(
            handler = ReportIssueCollector(),
            params = ReportIssueUseCase.ReportIssueParams().apply {
                // All three arguments go into ReportIssueRequest unchanged, including nulls.
                this.request = ReportIssueRequest(issueType, description, attachments)
            },
            aesGcmEncryption = aesgcmEncryption,
        )
    }

    /**
     * Receives the encrypted response string for the issue-types request and publishes the outcome
     * on _issueTypes.
     */
    private inner class IssueTypesCollector : UseCaseCallback<String>() {
        suspend override fun onError(exception: ApiException) {
            _issueTypes.emit(Resource.createError(exception.message))
        }

        suspend override fun onSuccess(result: String) {
            // The response is decrypted first; a null decrypt result falls back to an empty string
            // before parsing.
            val obf = aesgcmEncryption.decrypt(result) ?: ""

            val resultModel = GsonInstrumentation.fromJson(
                format(simpleTagName(result), obf),
                obf,
                IssueTypesTypeToken().type,
            ) as ReportIssueTypesResponse

            // A parsed body with status false is still emitted as an error, carrying the server's
            // message rather than an exception message.
            if (resultModel.status) {
                _issueTypes.emit(Resource.SuccessResource(resultModel))
            } else {
                _issueTypes.emit(Resource.createError(resultModel.message))
            }
        }
    }

    private inner class ReportIssueCollector : UseCaseCallback<String>() {
        override suspend fun onError(exception: ApiException) {
            _reportResult.emit(Resource.createError(exception.message))
        }

        override suspend fun onSuccess(result: String) {
            val obf = aesgcmEncryption.decrypt(result) ?: ""

            // Parsed through UploadImageTypeToken, which captures ApiResponse.
            val resultModel = GsonInstrumentation.fromJson(
                format(simpleTagName(result), obf),
                obf,
                UploadImageTypeToken().type,
            ) as ApiResponse

            // Success goes through the emitSuccess helper instead of a direct emit, while failures
            // are emitted like in the other collectors.
            if (resultModel.status) {
                emitSuccess(resultModel, _reportResult)
            } else {
                _reportResult.emit(Resource.createError(resultModel.message))
            }
        }

    }

    /**
     * Upload outcomes are reported through onFailure and onResponse, which carry the uri of the
     * image being uploaded.
     */
    private inner class UploadImageCollector : UseCaseCallback<String>() {
        override suspend fun onError(exception: ApiException) {
        }

        override suspend fun onSuccess(result: String) {
        }

        override suspend fun onFailure(message: String?, uri: Uri?) {
            // A null message becomes an empty error message, and the uri stays on the error so a
            // collector can tell which image failed.
            _uploadResult.emit(Resource.createError(message ?: "", uri = uri))
        }

        override suspend fun onResponse(result: String, uri: Uri?) {
            val obf = aesgcmEncryption.decrypt(result) ?: ""

            // Parsed through ReportIssueTypeToken, which captures ImageResponse.
            val resultModel = GsonInstrumentation.fromJson(
                format(simpleTagName(result), obf),
                obf,
                ReportIssueTypeToken().type,
            ) as ImageResponse

            if (resultModel.status) {
                // The picked uri is written onto the result before emitting, so a success carries
                // both the server data and the local image it belongs to.
                resultModel.result.originalUri = uri
                _uploadResult.emit(Resource.SuccessResource(resultModel))
            } else {
                _uploadResult.emit(Resource.createError(resultModel.message, uri = uri))
            }
        }
    }
}
