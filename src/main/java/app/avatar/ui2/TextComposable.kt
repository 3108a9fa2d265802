/*
 * Shows full-width text in the theme's subtitle colour with a caller-supplied style.
 */
package app.avatar.ui2

import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemeProvider

@Composable
fun TextComposable(
    text: String,
    textStyle: TextStyle,
) {
    Text(
        text, Modifier.fillMaxWidth(), color = ThemeProvider.instance.current.subTitleText,
        style = textStyle
    )
}
