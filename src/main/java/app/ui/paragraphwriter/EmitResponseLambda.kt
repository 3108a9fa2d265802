/*
 * Emits one response string into the view model's responses flow.
 */
package app.ui.paragraphwriter

class EmitResponseLambda(val viewModel: ParagraphWriterViewModel, val text: String) {
    suspend operator fun invoke() {
        viewModel.responses.emit(text)
    }
}
