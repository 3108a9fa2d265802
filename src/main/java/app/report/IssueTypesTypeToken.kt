/*
 * Captures the ReportIssueTypesResponse type so Gson can parse issue-type responses.
 */
package app.report

import com.google.gson.reflect.TypeToken
import app.report.issue.ReportIssueTypesResponse

internal class IssueTypesTypeToken : TypeToken<ReportIssueTypesResponse>() {
}
