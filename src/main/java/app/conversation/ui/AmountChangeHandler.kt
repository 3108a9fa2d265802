package app.conversation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class AmountChangeHandler(
    val onAmountChange: (String) -> Unit,
    val textState: MutableState<TextFieldValue>
) : (String) -> Unit {

    /**
     * Used for chip picks, which replace the whole field text instead of editing it.
     */
    override fun invoke(value: String) {
        // Cursor is placed at the end of the chosen amount
        textState.value = TextFieldValue(text = value, selection = TextRange(value.length))
        // Reported after the field is set, matching the order used for typed input.
        onAmountChange(value)
    }
}
