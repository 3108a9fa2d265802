package service

import report.SpamKeywordsResponse
import retrofit2.Response

/**
 * The service that serves the spam keyword list. Its server path is not in the tree, so the method
 * carries no HTTP annotation and Retrofit refuses the call with its own error.
 */
interface QrCodeService {
    suspend fun fetch(): Response<SpamKeywordsResponse>
}
