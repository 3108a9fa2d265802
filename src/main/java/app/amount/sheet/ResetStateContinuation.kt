/*
 * Sets the PayCodeMode holder to SHOW_NONE before hiding the sheet, so the mode is cleared even if
 * the hide is cancelled.
 */
package app.amount.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun resetState(stateHolder: MutableState<PayCodeMode>, flow: SheetState) {
    stateHolder.value = PayCodeMode.SHOW_NONE
    flow.hide()
}
