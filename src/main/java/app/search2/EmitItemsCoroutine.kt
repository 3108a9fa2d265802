/*
 * Publishes the result of a channel search response to the view model's documentsFlow.
 */
package app.search2

import channel.ChannelSearchResponse

internal class EmitItemsCoroutine(
    val viewModel: SearchViewModel,
    val itemSource: ChannelSearchResponse
) {
    suspend fun invoke() {
        // The call suspends until emit returns, so the caller resumes only after the flow takes
        // the value.
        viewModel.documentsFlow.emit(itemSource.getResult())
    }
}
