package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The theme the SDK's compose screens are drawn in; the flag picks the dark color scheme.
 */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
        content = content
    )
}

/**
 * The theme's values as composables read them: the colors ThemeProvider provides.
 */
object AppTheme {
    val colors: GalteRoColors
        @Composable
        get() = ThemeProvider.instance.current

    /** The theme's text styles beyond Material's names. */
    val typography = Typography

    object Typography {
        /** Small print under a screen's content: the typography's small body style. */
        val footnote: TextStyle = TextStyles.typography.bodySmall
    }
}
