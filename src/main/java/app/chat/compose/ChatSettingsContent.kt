/*
 * Draws the bottom area: an animated error hint above a full-width button whose enabled flag comes
 * from shared state. Pressing the button hands the current typed text to onTextChange. On this
 * screen, contact rows call that same callback when a contact is selected.
 */
package app.chat.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.ui2.filledButton
import app.chat.compose.TransferViewModel.TransferUiState
import app.click.rememberClickHandler
import com.app.velvilix.R

@Composable
fun ChatSettingsContent(
    state: TransferUiState,
    isEnabled: MutableState<Boolean>,
    onTextChange: (String) -> Unit,
    inputText: MutableState<String>
) {
    // Navigation bar and keyboard insets keep the hint and button above the system bars and the
    // on-screen keyboard.
    Column(
        modifier = Modifier.navigationBarsPadding().imePadding()
    ) {
        // The hint is visible only while an inline error message is non-null.
        AnimatedVisibility(
            visible = state.inLineErrorMessage != null
        ) {
            AnimatedHintText(
                state = state
            )
        }

        val buttonTitle = stringResource(id = R.string.importContacts)

        filledButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            text = buttonTitle,
            enabled = isEnabled.value,
            onClick = rememberClickHandler {
                // Reads inputText at click time, so the latest typed value is sent rather than the
                // value from the last composition.
                onTextChange(inputText.value)
            }
        )
    }
}
