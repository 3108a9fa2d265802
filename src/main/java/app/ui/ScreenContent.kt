package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.app.velvilix.R

/**
 * Content of the view: the centered invite message, with a text at the bottom.
 *
 * @param title title of the invite message
 * @param message body of the invite message
 * @param paddingValues paddings applied to the content
 *
 * @see InviteMessage
 *
 */
@Composable
fun ScreenContent(
    title: String,
    message: String,
    paddingValues: PaddingValues
) {
    // The Box and the Column are emitted as siblings with no parent layout here, so they overlap
    // in the caller's container.
    Box(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        contentAlignment = Alignment.Center
    ) {
        // InviteMessage gets null as its first argument, with title and message centered inside
        // the padded area.
        InviteMessage(null, title, message)
    }
    // Arrangement.Bottom pins the footnote to the bottom edge, inside the same paddingValues as
    // the message.
    Column(
        modifier = Modifier.padding(paddingValues).fillMaxSize(),
        verticalArrangement = Arrangement.Bottom
    ) {
        // The horizontal padding of 30.dp and centered alignment keep wrapped footnote lines
        // centered and away from the edges.
        Text(
            text = stringResource(R.string.invite_description),
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 30.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.footnote
        )
    }
}
