/*
 * Shows the number-entry chat screen from the transfer view model's UI state and wires its clear,
 * text and back callbacks.
 */
package app.transfer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.chat.compose.ChatScreen
import app.chat.compose.TransferViewModel
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.LaunchedEffect

@Composable
fun ChannelScreenContent(
    viewModel: TransferViewModel,
    navController: NavHostController,
    onBack: () -> Unit,
    textState: MutableState<String>
) {
    val result by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the text is cleared once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        ResetTextSuspend(textState)
    }


    val onDone = remember(navController) { OpenContactsAction(navController) }
    // Entered text is sent through ErrorMessageHandler as a phone number.
    val onSend = remember(viewModel) { ErrorMessageHandler(viewModel) }


    ChatScreen.showChatScreen(
        uiState = result,
        onClearClick = onDone,
        onTextChange = onSend,
        onBackClick = onBack,
    )
}
