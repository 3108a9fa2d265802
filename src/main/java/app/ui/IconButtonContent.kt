package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.avatar.ui2.ActionContent
import app.ui.card.TitleBar
import app.text2.r0_2

@Composable
fun IconButtonContent(onNavigationButtonClicked: () -> Unit) {
    // The title and the action's image are resource ids; a click on the action only forwards to
    // onNavigationButtonClicked.
    TitleBar(
        modifier = r0_2.c(),
        title = stringResource(2132083592),
        titleBarActions = ActionContent.IconContent(
            onClick = { onNavigationButtonClicked() },
            image = 2131232331
        )
    )
}
