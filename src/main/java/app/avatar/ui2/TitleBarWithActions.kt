package app.avatar.ui2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * What a title bar shows beside its title.
 */
sealed class ActionContent {
    /**
     * An icon from [resIcon] that calls [onClick] when tapped.
     */
    class IconContent(val onClick: () -> Unit, @DrawableRes val resIcon: Int) : ActionContent()
}

/**
 * A title bar: the action [content] at its start, then the [title].
 */
@Composable
fun TitleBarWithActions(
    modifier: Modifier = Modifier,
    content: ActionContent? = null,
    title: String,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (content is ActionContent.IconContent) {
            IconButton(onClick = content.onClick) {
                Icon(painter = painterResource(content.resIcon), contentDescription = null)
            }
        }
        Text(text = title, modifier = Modifier.padding(horizontal = 8.dp))
    }
}

/**
 * A title bar with an optional action at each end: [leadingIcon] before the [title], [trailingIcon]
 * after it, at the far end.
 */
@Composable
fun TitleBar(
    leadingIcon: ActionContent? = null,
    trailingIcon: ActionContent? = null,
    title: String,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TitleBarWithActions(modifier = Modifier.weight(1f), content = leadingIcon, title = title)
        if (trailingIcon is ActionContent.IconContent) {
            IconButton(onClick = trailingIcon.onClick) {
                Icon(painter = painterResource(trailingIcon.resIcon), contentDescription = null)
            }
        }
    }
}
