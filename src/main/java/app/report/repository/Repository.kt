package app.report.repository

/** The report use cases' (ConversationReportUseCase, UploadImageUseCase, JidUseCase) server API. */
class Repository(val apiService: ReportApiService)
