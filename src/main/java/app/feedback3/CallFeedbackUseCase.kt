/*
 * Sends a feedback request through the FeedbackApi held by the injected holder. buildUseCase needs
 * non-null params and a holder value that casts to FeedbackApi.
 */
package app.feedback3

import app.feedback2.FeedbackApi
import usecase.UseCase2
import feedback.FeedbackRequest
import payment.wrapper.Holder

internal class CallFeedbackUseCase(
    private val serviceProvider: Holder,
) : UseCase2<CallFeedbackUseCase.Params, Any?>() {

    override suspend fun buildUseCase(params: Params?) =
        (serviceProvider.value as FeedbackApi).sendFeedback(params!!.feedbackRequest)

    data class Params(val feedbackRequest: FeedbackRequest)
}
