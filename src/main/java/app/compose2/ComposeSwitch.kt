/*
 * Exposes a static composable that forwards a checked flag and its content unchanged to
 * ConditionalContent.
 */
package app.compose2

import androidx.compose.runtime.Composable
import conditional.ConditionalContent

object ComposeSwitch {

    @JvmStatic
    @Composable
    fun SwitchContent(checked: Boolean, content: @Composable () -> Unit) {
        ConditionalContent(checked, content)
    }
}
