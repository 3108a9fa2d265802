/*
 * Renders the invite-contacts screen and a centered invite message block. InviteContactsScreen
 * builds a scaffold with a back button on top, the form at the bottom and a snackbar host, and
 * passes title and message to ScreenContent. Whenever uiState.smsInviteSent changes, a launched
 * effect hands the state, scope, snackbar host, success text and onBack to showSnackbarAction.
 * InviteMessage stacks an avatar, the name and the message in a full-width column, showing empty
 * text for a null name or message.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.app.velvilix.R
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import app.compose.Scaffold
import app.theme.TextStyles
import contacts2.ContactAvatar
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun InviteContactsScreen(
    uiState: InviteContactsUiState,
    title: String,
    message: String,
    onChange: (String) -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
) {
    // Remembered so the same host survives recomposition and is shared by the snackbar slot and
    // the effect.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the effect's coroutine.
    val smsMessage = stringResource(R.string.sms_sent_success)

    // Keyed on smsInviteSent, so the effect runs on first composition and again only when that
    // flag flips, for example false to true after a successful send.
    LaunchedEffect(uiState.smsInviteSent) {
        showSnackbarAction(uiState, coroutineScope, snackbarHostState, smsMessage, onBack)
    }

    // The app's Scaffold takes no loading flag: the screen shows no loading overlay.
    Scaffold(
        topBar = { IconButtonContent(onBack) },
        bottomBar = { FormContent(onChange, message, onRetry) }, // Form content
        snackbarHost = { SnackbarHostContent(snackbarHostState) },
    ) { paddingValues ->
        ScreenContent( // Invite message
            title = title,
            message = message,
            paddingValues = paddingValues
        )
    }
}

@Composable
fun InviteMessage(title: String?, name: String?, message: String?) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        ContactAvatar(name,
            title,
            80,
            32, FontWeight.SemiBold)
        Spacer(Modifier.height(16.dp))
        // A null name still produces a Text, just with empty content.
        Text(
            text = name ?: "", modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TextStyles.typography.titleLarge
        )
        Text(
            // display message
            message ?: "", modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.invite_message_text),
            textAlign = TextAlign.Center, style = TextStyles.typography.bodyLarge
        )

    }
}
