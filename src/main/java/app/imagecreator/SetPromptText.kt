package app.imagecreator

/**
 * Replaces the prompt state; collectors of prompt see the new text, and assigning the current
 * value again emits nothing.
 */
suspend fun setPromptText(viewModel: ImageCreatorViewModel, text: String) {
    viewModel.promptFlow.value = text
}
