/*
 * Draws the fixed, underlined word "Change" that changeButton shows.
 */
package app.avatar.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextDecoration

@Composable
fun ChangeLabel() {
    Text(text = "Change", textDecoration = TextDecoration.Underline)
}
