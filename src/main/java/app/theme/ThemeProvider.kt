/*
 * Exposes GalteRoColors to composition through a static composition local, which falls back to its
 * default factory when nothing is provided.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

object ThemeProvider {
    val instance = staticCompositionLocalOf(DefaultColorsFactory())

    /** The colors currently provided. */
    val colors: GalteRoColors
        @Composable
        get() = instance.current
}
