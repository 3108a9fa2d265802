/*
 * Use case that posts a conversation report through the repository's API service and returns the
 * service's result untyped.
 */
package app.report.usecase

import usecase.UseCase2
import app.report.repository.Repository
import report.ConversationReportRequest

class ConversationReportUseCase(private val repository: Repository) : UseCase2<ConversationReportUseCase.Params, Any>() {
    override suspend fun buildUseCase(input: Params?): Any {
        // Input must be non-null; a null input throws before the service is called.
        return repository.apiService.reportConversation(input!!.conversationReportRequest)
    }


    data class Params(val conversationReportRequest: ConversationReportRequest) {
        override fun toString() = "Params(conversationReportRequest=$conversationReportRequest)"
    }


}
