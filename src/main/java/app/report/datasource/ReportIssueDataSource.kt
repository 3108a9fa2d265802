package app.report.datasource

import okhttp3.MultipartBody

/**
 * The support server's report-an-issue calls that the app.report.issue use cases make: the issue
 * types, a report already encrypted to a String by RequestMapper, and an image attachment; each
 * returns the raw encrypted response body. Their server paths are not in the tree, so the methods
 * carry no HTTP annotation and Retrofit refuses a call with its own error.
 */
interface ReportIssueDataSource {
    suspend fun fetchReportIssueTypes(): String

    suspend fun reportIssue(request: String): String

    suspend fun uploadImage(image: MultipartBody.Part): String
}
