/*
 * Holds a shared header for lazy lists: a padded text label whose composable lambda is stored once
 * and reused as the content of the first item.
 */
package app.chat.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import com.app.velvilix.R

object ComposableConstants {
    /**
     * Stored as a value so that LazyListBuilder can pass it straight to LazyListScope.item.
     */
    val headerContent: @Composable LazyItemScope.() -> Unit = {
        ItemLabel.Content()
    }

    object ItemLabel {
        @Composable
        fun Content() {
            val text = stringResource(id = R.string.select_friends_or_contactss)

            // Uses 12 dp padding on every side, with a resource color and the bodyLarge style.
            Text(
                text = text,
                modifier = Modifier.padding(
                    horizontal = 12.dp,
                    vertical = 12.dp
                ),
                color = colorResource(id = R.color.refreshLayoutFinishColor),
                style = TextStyles.typography.bodyLarge,
            )
        }
    }
}
