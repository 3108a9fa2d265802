package app.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Display a snackbar message with a "Done" action once the SMS invite has been sent.
 *
 * @param uiState state of the invite screen
 * @param coroutineScope coroutine scope in which the snackbar is launched
 * @param snackBarHostState snackbar host state used to show the snackbar
 * @param message message shown in the snackbar
 * @param onDismiss function called when the snackbar is dismissed or its action is performed
 */
internal fun showSnackbarAction(
    uiState: InviteContactsUiState,
    coroutineScope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    message: String,
    onDismiss: () -> Unit
) {
    // Before the invite is sent, nothing is shown and onDismiss is never called, so callers must
    // not rely on it to continue a flow.
    if (uiState.smsInviteSent) {
        coroutineScope.launch {
            // Because the duration is Indefinite, this call suspends until the user dismisses the
            // snackbar or taps the action.
            when (snackBarHostState.showSnackbar(
                message = message,
                actionLabel = "Done",
                duration = SnackbarDuration.Indefinite
            )) {
                // Both results end in onDismiss, so tapping "Done" and dismissing lead to the same
                // follow-up.
                SnackbarResult.Dismissed, SnackbarResult.ActionPerformed -> onDismiss()
            }
        }
    }
}
