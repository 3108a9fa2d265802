/*
 * Shows an action row after a 12-unit spacer inside an animated visibility block, with a click
 * handler built from the context that stays the same across recompositions until the context
 * changes.
 */
package app.conversation.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.ui2.ActionRow
import app.avatar.ui2.VerticalSpacer

@Composable
fun AnimatedVisibilityScope.AnimatedContactAction(context: Context) {
    VerticalSpacer(12)
    val modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp)
    val onClick = remember(context) { ContextActionTask(context, 0) }
    ActionRow(modifier, onClick)
}
