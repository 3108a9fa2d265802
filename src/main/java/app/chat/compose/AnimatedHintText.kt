/*
 * Shows the state's inline error message through PhoneLabels inside an animated visibility scope;
 * when the message is null, an empty string is shown instead.
 */
package app.chat.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.avatar.ui2.PhoneLabels
import app.chat.compose.TransferViewModel.TransferUiState

@Composable
fun AnimatedVisibilityScope.AnimatedHintText(
    state: TransferUiState,
) {
    val context = LocalContext.current
    PhoneLabels.showText(
        text = state.inLineErrorMessage?.asString(context) ?: ""
    )
}
