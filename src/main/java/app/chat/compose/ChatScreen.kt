/*
 * Builds a screen from a scaffold with a title bar, a search area and a bottom button. The typed
 * text lives in one remembered state that both the search field and the button share. An effect
 * recomputes whether the button is enabled each time that text changes.
 */
package app.chat.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.chat.compose.TransferViewModel.TransferUiState
import app.compose.Scaffold

object ChatScreen {
    @Composable
    fun showChatScreen(
        uiState: TransferUiState,
        onClearClick: () -> Unit,
        onTextChange: (String) -> Unit,
        onBackClick: () -> Unit,
    ) {
        // Seeded from canContinue only on first composition. Later changes to uiState.canContinue
        // do not reset it, so after that only the length check writes it.
        val isEnabled = remember {
            mutableStateOf(value = uiState.canContinue)
        }

        val inputText = remember {
            mutableStateOf("")
        }

        // Reruns on every text change. With 8 characters the button is disabled, and typing a
        // ninth character enables it.
        LaunchedEffect(
            key1 = inputText.value
        ) {
            InputLengthCheck(
                inputText = inputText,
                longEnough = isEnabled
            ).check()
        }

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                ClickableIconButton(
                    onBackClick = onBackClick
                )
            },
            bottomBar = {
                ChatSettingsContent(
                    state = uiState,
                    isEnabled = isEnabled,
                    onTextChange = onTextChange,
                    inputText = inputText
                )
            },
            content = { innerPadding ->
                SettingsScreenContent(
                    innerPadding = innerPadding,
                    queryState = inputText,
                    state = uiState,
                    onQueryChange = onTextChange,
                    onClearClick = onClearClick
                )
            }
        )
    }
}
