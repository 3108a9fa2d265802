/*
 * Hides a bottom sheet, suspending until that finishes, then runs a callback; if the coroutine is
 * cancelled first, the callback is skipped.
 */
package app.amount.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class AwaitThenInvokeCoroutine(private val source: SheetState, private val onComplete: () -> Unit) {
    suspend fun run() {
        source.hide()
        onComplete()
    }

}
