/*
 * Shows the title bar only when there is a non-empty label or at least one icon; otherwise nothing
 * is drawn. A null label reaches TitleBar as an empty string.
 */
package app.compose

import androidx.compose.runtime.Composable
import app.avatar.ui2.ActionContent
import app.avatar.ui2.TitleBar

class SheetTitleContent(
    private val label: String?,
    private val leadingIcon: ActionContent?,
    private val trailingIcon: ActionContent?
) {
    @Composable
    fun Content() {
        if (!label.isNullOrEmpty() || leadingIcon != null || trailingIcon != null) {
            TitleBar(
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                title = label.orEmpty()
            )
        }
    }
}
