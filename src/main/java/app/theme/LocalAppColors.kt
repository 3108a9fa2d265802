package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal

/**
 * The composition local the app's colors are read from: the one ThemeProvider provides.
 */
val LocalAppColors: ProvidableCompositionLocal<GalteRoColors> = ThemeProvider.instance
