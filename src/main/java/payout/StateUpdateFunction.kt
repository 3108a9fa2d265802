/*
 * Handles text-field changes by storing the new TextFieldValue in the shared state first, then
 * passing only its text to onValueChange.
 */
package payout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.functions.Function1

class StateUpdateFunction(
    private val onValueChange: (String) -> Unit,
    private val state: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        state.value = value
        onValueChange(value.text)
    }

}
