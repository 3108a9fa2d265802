/*
 * Request body for Gson that carries an issue type, the message text and a list of image strings.
 */
package app.report.issue

import com.google.gson.annotations.SerializedName

data class ReportIssueRequest(
    @SerializedName("type") private val type: String?,
    @SerializedName("message") private val message: String?,
    @SerializedName("images") private val images: List<String>?
)
