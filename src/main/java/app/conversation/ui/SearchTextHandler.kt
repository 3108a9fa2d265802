/*
 * Handles typed edits by storing the whole TextFieldValue, which keeps the user's cursor and
 * selection, and then reporting only its text to the callback.
 */
package app.conversation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class SearchTextHandler(
    val onAmountChange: (String) -> Unit,
    val textState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        textState.value = value
        onAmountChange(value.text)
    }
}
