/*
 * Clears the shared text state; nothing in it suspends.
 */
package app.transfer.ui

import androidx.compose.runtime.MutableState
import app.util4.empty

suspend fun ResetTextSuspend(
    textState: MutableState<String>
) {
    String.empty().also { textState.value = "" }
}
