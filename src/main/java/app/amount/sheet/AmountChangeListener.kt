/*
 * Each edit of the amount field is stored whole in the saved TextFieldValue, keeping the cursor
 * and selection, and its text is passed to the view model's updateAmount.
 */
package app.amount.sheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.linking.QrCodeViewModel

internal class AmountChangeListener(
    private val viewModel: QrCodeViewModel,
    private val stateHolder: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        stateHolder.value = it
        viewModel.updateAmount(it.text)
    }
}
