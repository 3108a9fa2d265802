package app.ui.label

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppFontFamily

/**
 * A button's text label; a given width and height (dp) fix its size, else it wraps its text.
 */
@Composable
fun ButtonLabel(text: String, width: Int?, height: Int?, color: Color) {
    val modifier = if (width != null && height != null) Modifier.size(width.dp, height.dp) else Modifier
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = TextAlign.Center,
        fontFamily = AppFontFamily,
        fontWeight = FontWeight.SemiBold
    )
}
