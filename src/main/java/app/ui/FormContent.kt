/*
 * Lays out two stacked full-width buttons above the navigation bar: one hands the current text
 * back to the caller, the other reports a tap on network settings. The composable holds no state,
 * so the caller owns the text and both callbacks.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.navigationBarsPadding
import app.avatar.ui2.filledButton as ActionButton
import app.avatar.ui2.outlinedButton as IconActionButton
import com.app.velvilix.R

@Composable
fun FormContent(
    onTextChanged: (String) -> Unit,
    text: String,
    onNetworkButtonClicked: () -> Unit
) {
    // Above the navigation bar, full width, with 16.dp padding.
    Column(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp)
    ) {
        // Tapping passes the text parameter to onTextChanged unchanged; this button never edits
        // it.
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.send_invite),
            onClick = { onTextChanged(text) }
        )
        IconActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.network_settings),
            icon = R.drawable.ic_network_settings,
            onClick = { onNetworkButtonClicked() }
        )
    }
}
