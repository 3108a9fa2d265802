/*
 * Use case that sends an issue report. It takes the request from its params and converts it with
 * toRequest using the supplied AES-GCM helper. It then passes the result to the data source and
 * returns the data source's string reply.
 */
package app.report.issue

import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.toRequest

class ReportIssueUseCase(
    private val useCase: ReportIssueDataSourceHolder
) : UseCase<String, ReportIssueUseCase.ReportIssueParams>() {
    override suspend fun execute(
        params: ReportIssueParams?,
        aesGcmEncryption: AesGcmEncryption
    ): String {
        // Both params and its request must be set; if either is null, this throws before anything
        // is sent.
        val issueRequest = params?.request!!

        val request = issueRequest.toRequest(aesGcmEncryption)
        return useCase.dataSource.reportIssue(request)
    }

    /**
     * Mutable holder whose equality and hash depend only on the request.
     */
    class ReportIssueParams {
        var request: ReportIssueRequest? = null
        override fun toString(): String {
            return "Params(request=$request)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReportIssueParams) return false

            if (request != other.request) return false

            return true
        }

        override fun hashCode(): Int {
            // Returns 0 when request is null, consistent with equals treating two null requests as equal.
            return request?.hashCode() ?: 0
        }
    }
}
