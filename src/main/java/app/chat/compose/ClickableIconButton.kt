/*
 * Builds the top title bar with a fixed title string and one icon action that calls onBackClick.
 */
package app.chat.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.avatar.ui2.ActionContent
import app.avatar.ui2.TitleBarWithActions
import com.app.velvilix.R
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

@Composable
fun ClickableIconButton(
    onBackClick: () -> Unit
) {
    val title = stringResource(id = R.string.newMessages)

    // Status bar padding keeps the bar below the system status bar.
    TitleBarWithActions(
        modifier = Modifier.statusBarsPadding(),
        content = ActionContent.IconContent(
            resIcon = R.drawable.subtract,
            onClick = { onBackClick() }
        ),
        title = title
    )
}
