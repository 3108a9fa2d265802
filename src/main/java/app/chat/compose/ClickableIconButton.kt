package app.chat.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.avatar.ui2.ActionContent
import app.avatar.ui2.TitleBar
import com.app.velvilix.R
import app.text2.r0_2

/**
 * The top bar has a single right-side icon action that calls onBackClick; no left-side action is
 * set.
 */
@Composable
fun ClickableIconButton(
    onBackClick: () -> Unit
) {
    val title = stringResource(id = R.string.newMessages)

    TitleBar.TitleBarWithActions(
        modifier = r0_2.c(),
        rightActionContent = ActionContent.IconContent(
            resIcon = R.drawable.subtract,
            onClick = { onBackClick() }
        ),
        title = title
    )
}
