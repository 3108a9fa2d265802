/*
 * API response whose result field, mapped by Gson, holds the report issue types, read through a
 * getter.
 */
package app.report.issue

import api.ApiResponse
import com.google.gson.annotations.SerializedName

class ReportIssueTypesResponse : ApiResponse() {
    @SerializedName("result")
    private var result: ReportIssueTypesResult? = null

    fun getResult(): ReportIssueTypesResult? {
        return result
    }
}
