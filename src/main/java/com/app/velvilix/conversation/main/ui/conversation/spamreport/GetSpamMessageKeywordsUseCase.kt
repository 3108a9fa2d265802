/*
 * Supplies the spam keywords response by delegating straight to the repository fetch; it takes no
 * parameters.
 */
package com.app.velvilix.conversation.main.ui.conversation.spamreport

import api.ContactOperationRepository
import usecase.UseCase2
import report.SpamKeywordsResponse

class GetSpamMessageKeywordsUseCase(private val contactOperationRepository: ContactOperationRepository) : UseCase2<Void, SpamKeywordsResponse>() {
    override suspend fun buildUseCase(params: Void?) = contactOperationRepository.fetch()
}
