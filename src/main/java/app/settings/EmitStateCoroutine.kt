/*
 * Suspending helper that emits text into TtsViewModel's state stream on the caller's coroutine.
 */
package app.settings

suspend fun emitState(viewModel: TtsViewModel, text: String) {
    viewModel.stateEvents.emit(text)
}
