/*
 * Holds the list of report types that Gson maps from the reportTypes field, read through a getter.
 */
package app.report.issue

import com.google.gson.annotations.SerializedName

data class ReportIssueTypesResult(
    @SerializedName(value = "reportTypes") private var reportTypes: ArrayList<ReportType>? = null
) {
    fun getReportTypes(): ArrayList<ReportType>? {
        return reportTypes
    }
}
