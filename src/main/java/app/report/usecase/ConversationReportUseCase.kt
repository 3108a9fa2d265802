package app.report.usecase

import app.domain.UseCase2
import app.report.repository.Repository
import report.ConversationReportRequest

class ConversationReportUseCase(private val repository: Repository) : UseCase2<Any, ConversationReportUseCase.Params>() {
    override suspend fun buildUseCase(input: Params?): Any {
        // Input must not be null; a null input throws before any call is made.
        return repository.apiService.reportConversation(input!!.conversationReportRequest)
    }


    /**
     * The request is required here, unlike the nullable fields of the other use cases.
     */
    data class Params(val conversationReportRequest: ConversationReportRequest) {
        override fun toString() = "Params(conversationReportRequest=$conversationReportRequest)"
    }


}
