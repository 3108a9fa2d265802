/*
 * Fixed color constants and a light Material 3 color scheme built from them. The scheme reuses
 * accent, accentDark and background for its primary, secondary and background slots, and fills the
 * remaining slots with literal colors.
 */
package app.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

object ColorPalette {
    val accent = Color(0xFF3772FF)
    val accentDark = Color(0xFF2A2F4B)
    val background = Color(0xFFF3F5F7)
    val border = Color(0xFF121212)
    val success = Color(0xFF80849C)
    val pending = Color(0xFF666F83)
    val failed = Color(0xFF24283B)
    val warning = Color(0xFFFF6F00)
    val highlight = Color(0xFFB9CCE6)
    val textColor = Color(0xFF24283B)
    /**
     * Must stay below accent, accentDark and background, because object properties initialize in
     * declaration order and moving this first would read them before they are set.
     */
    val theme =
        lightColorScheme(
            primary = accent,
            onPrimary = Color(0xFFFFFFFF),
            primaryContainer = Color(0xFF2A2F4B),
            secondary = accentDark,
            onSecondary = Color(0xFF000000),
            tertiary = Color(0xFFDEE3EA),
            background = background,
            onBackground = Color(0xFF000000),
            surface = Color(0xFFF3F5F7),
            onSurface = Color(0xFF000000),
            error = Color(0xFFFF4D00))

    init {
        Color(0xFF1C1C1C)
        Color(0xFFFFFFFF)
        Color(0xFFFFFFFF)
        Color(0xFFF0F1F6)
        Color(0xFFDEE3EA)
        Color(0xFFFF4D00)
        Icons.Filled
    }
}
