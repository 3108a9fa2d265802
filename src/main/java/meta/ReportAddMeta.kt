package meta

/**
 * What a report-add request is sent with; [network.model.ReportAddRequest] takes its test-mode flag
 * from here.
 */
class ReportAddMeta(val isTestMode: Boolean)
