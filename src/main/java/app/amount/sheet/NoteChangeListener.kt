/*
 * A string picked from the quick-amount selector replaces the amount field's value, and the same
 * string is sent to the view model's updateAmount.
 */
package app.amount.sheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.linking.QrCodeViewModel

internal class NoteChangeListener(
    private val viewModel: QrCodeViewModel,
    private val stateHolder: MutableState<TextFieldValue>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The cursor goes after the last character. For example, "250" puts it at position 3.
        stateHolder.value = TextFieldValue(it, TextRange(it.length))
        viewModel.updateAmount(it)
    }
}
