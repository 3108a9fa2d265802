/*
 * Use case that takes no parameter and returns the report issue types, fetched as a string from
 * the held data source.
 */
package app.report.issue

import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption

class ReportIssueTypesSource(
    private val repository: ReportIssueDataSourceHolder
) : UseCase<String, Void?>() {
    override suspend fun execute(param: Void?, aesGcmEncryption: AesGcmEncryption): String {
        return repository.dataSource.fetchReportIssueTypes()
    }
}
