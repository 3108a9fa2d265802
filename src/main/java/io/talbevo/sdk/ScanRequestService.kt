package io.talbevo.sdk

class ScanRequestService(private val networkManager: NetworkRequestManager) : VerificationApi {

    override suspend fun requestVerification(
        token: String,
        configuration: String?,
        params: Map<String, String>?,
        files: List<MultipartFile>?,
        expiryValidation: Boolean,
        ageVerification: Int
    ): UploadResult? {
        // -1 means age verification is off and its query parameter is left out; true for
        // expiryValidation disables expiry checks.
        val scanUrl = if (ageVerification != -1) {
            "api/v3/scan?disableExpiryValidation=${expiryValidation}&enableAgeVerification=${ageVerification}"
        } else {
            "api/v3/scan?disableExpiryValidation=${expiryValidation}"
        }

        // Authorization is always sent, while UQ-Scan-Configuration is added only when a
        // configuration is given.
        return networkManager.requestWithParams(scanUrl, mutableMapOf("Authorization" to token).apply {
            configuration?.let { put("UQ-Scan-Configuration", it) }
        }.toMap(), params, files, UploadResult::class.java)
    }
}
