package com.app.velvilix.conversation.main.ui.conversation.spamreport

import api.ContactOperationRepository
import app.network.helper.UseCase2
import report.SpamKeywordsResponse

class GetSpamMessageKeywordsUseCase(private val contactOperationRepository: ContactOperationRepository) : UseCase2<SpamKeywordsResponse, Void>() {
    /**
     * Takes no parameters, so params is ignored and callers may pass null.
     */
    override suspend fun buildUseCase(params: Void?) = contactOperationRepository.fetch()
}
