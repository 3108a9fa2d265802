/*
 * Suspending variant of emitCommand that emits on the caller's coroutine without launching.
 */
package app.settings

suspend fun emitCommand(viewModel: ChatViewModel, text: String) {
    viewModel.commandEvents.emit(text)
}
