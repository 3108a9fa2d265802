/*
 * Shows the state's inline error message, resolved through the current context, as error text, or
 * an empty string when no message is set.
 */
package app.conversation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.avatar.ui2.ErrorText

@Composable
fun AnimatedVisibilityScope.AnimatedDescription(state: DepositMainUiState) {
    val message = state.inlineErrorMessage?.asString(LocalContext.current)
    ErrorText(message ?: "")
}
