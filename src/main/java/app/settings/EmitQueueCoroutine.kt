/*
 * Suspending helper that emits text into ChatViewModel's request stream on the caller's coroutine.
 */
package app.settings

suspend fun emitQueue(viewModel: ChatViewModel, text: String) {
    viewModel.requestEvents.emit(text)
}
