/*
 * Sends a scan verification request to a VerificationApi and returns its nullable UploadResult.
 * The constructor's ScanRequestService is stored as a VerificationApi, and execute unpacks Params
 * field by field in the order requestVerification takes them.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

/**
 * Use case that passes the scan parameters to the scanner repository.
 */
class IndicatorBinding(scannerRepository: ScanRequestService) : UseCase<UploadResult?, IndicatorBinding.Params>() {
    private val repository: VerificationApi = scannerRepository

    /**
     * The nullable configuration, formFields and fileParts are passed on unchanged, and no
     * defaults are filled in here.
     */
    override suspend fun execute(params: Params) = repository.requestVerification(
            params.token,
            params.configuration,
            params.formFields,
            params.fileParts,
            params.isExpiredDocumentAllowed,
            params.minimumAge
    )

    /**
     * Parameters of the scan request.
     */
    data class Params(
            @field:SerializedName("token")
            val token: String,
            @field:SerializedName("configuration")
            val configuration: String?,
            @field:SerializedName("formFields")
            val formFields: Map<String, String>?,
            @field:SerializedName("fileParts")
            val fileParts: List<MultipartFile>?,
            @field:SerializedName("isExpiredDocumentAllowed")
            val isExpiredDocumentAllowed: Boolean,
            @field:SerializedName("minimumAge")
            val minimumAge: Int
    )
}
