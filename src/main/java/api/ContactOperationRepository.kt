/*
 * Declares a suspending fetch that returns the spam keywords HTTP response.
 */
package api

import report.SpamKeywordsResponse
import retrofit2.Response

interface ContactOperationRepository {
    suspend fun fetch(): Response<SpamKeywordsResponse>
}
