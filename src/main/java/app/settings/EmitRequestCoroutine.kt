/*
 * Suspending helper that emits text into TtsViewModel's request stream on the caller's coroutine.
 */
package app.settings

suspend fun emitRequest(viewModel: TtsViewModel, text: String) {
    viewModel.requestEvents.emit(text)
}
