/*
 * Draws a title bar below the status bar, with a back icon that reports taps through
 * onNavigationButtonClicked and no state of its own.
 */
package app.ui

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.avatar.ui2.ActionContent
import app.avatar.ui2.TitleBarWithActions
import com.app.velvilix.R

@Composable
fun IconButtonContent(onNavigationButtonClicked: () -> Unit) {
    // The title comes from a string resource, so it follows the device locale.
    TitleBarWithActions(
        modifier = Modifier.statusBarsPadding(),
        title = stringResource(R.string.invite_friends),
        content = ActionContent.IconContent(
            onClick = { onNavigationButtonClicked() },
            resIcon = R.drawable.ic_nav_back
        )
    )
}
