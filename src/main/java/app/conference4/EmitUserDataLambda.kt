/*
 * Suspending callable that emits one join-link response into the given view model's shared event
 * flow.
 */
package app.conference4

import conference.model.JoinConferenceLinkResponse

class EmitUserDataLambda(private val viewModel: JoinLinkViewModel, private val data: JoinConferenceLinkResponse) {
    suspend operator fun invoke() = viewModel.eventFlow.emit(data)
}
