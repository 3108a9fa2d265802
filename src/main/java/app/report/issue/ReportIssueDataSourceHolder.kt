/*
 * Wraps a report-issue data source so that several use cases can share it.
 */
package app.report.issue

import app.report.datasource.ReportIssueDataSource

class ReportIssueDataSourceHolder(
    val dataSource: ReportIssueDataSource,
)
